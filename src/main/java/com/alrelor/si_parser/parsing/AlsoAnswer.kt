/*
 * Parse result that carries one mutable string value through ParseResultWithValue.
 */
package com.alrelor.si_parser.parsing

data class AlsoAnswer(override var value: String) : ParseResult(), ParseResultWithValue
