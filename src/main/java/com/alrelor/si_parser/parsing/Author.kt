/*
 * Parse result wrapping one mutable text value, shared through ParseResultWithValue.
 */
package com.alrelor.si_parser.parsing

data class Author(override var value: String) : ParseResult(), ParseResultWithValue
