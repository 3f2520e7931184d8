/*
 * Sealed base for parse results, so a when over it can be exhaustive.
 */
package com.alrelor.si_parser.parsing

sealed class ParseResult
