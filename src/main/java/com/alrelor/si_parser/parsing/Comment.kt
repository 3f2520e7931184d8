/*
 * Parse result carrying a mutable string value via ParseResultWithValue.
 */
package com.alrelor.si_parser.parsing

data class Comment(override var value: String) : ParseResult(), ParseResultWithValue
