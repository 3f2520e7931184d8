/*
 * Parse result that carries question text, which can be changed through value.
 */
package com.alrelor.si_parser.parsing

data class Question(override var value: String) : ParseResult(), ParseResultWithValue
