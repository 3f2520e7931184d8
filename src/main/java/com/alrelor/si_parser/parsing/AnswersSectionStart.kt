/*
 * Parse result marker with no data; as a singleton, every reference is the same instance.
 */
package com.alrelor.si_parser.parsing

object AnswersSectionStart : ParseResult()
