/*
 * Holds a topic's text as a mutable parse result value.
 */
package com.alrelor.si_parser.parsing

data class Topic(override var value: String) : ParseResult(), ParseResultWithValue
