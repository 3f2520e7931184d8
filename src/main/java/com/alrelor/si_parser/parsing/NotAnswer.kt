/*
 * Parse result holding one mutable string value via ParseResultWithValue.
 */
package com.alrelor.si_parser.parsing

data class NotAnswer(override var value: String) : ParseResult(), ParseResultWithValue
