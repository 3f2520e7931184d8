/*
 * Parse result holding a single mutable string, readable through ParseResultWithValue.
 */
package com.alrelor.si_parser.parsing

data class Answer(override var value: String) : ParseResult(), ParseResultWithValue
