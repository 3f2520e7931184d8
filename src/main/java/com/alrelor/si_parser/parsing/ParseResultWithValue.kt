/*
 * Sealed interface for results whose text value callers may rewrite in place.
 */
package com.alrelor.si_parser.parsing

sealed interface ParseResultWithValue {
    var value: String
}
