/*
 * Holds the text of a sources row, or the URL taken from a numbered row.
 */
package com.alrelor.si_parser.parsing

data class Reference(override var value: String) : ParseResult(), ParseResultWithValue
