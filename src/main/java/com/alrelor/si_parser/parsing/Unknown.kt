/*
 * Carries unrecognized text that SafeParserState can merge into an earlier result.
 */
package com.alrelor.si_parser.parsing

data class Unknown(override var value: String) : ParseResult(), ParseResultWithValue
