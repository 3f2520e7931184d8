/*
 * Returns one group of a whole-string match; input that does not match throws, so callers test
 * matches first.
 */
package com.alrelor.si_parser.parsing

fun Regex.group(data: String, group: Int): String {
    return matchEntire(data)!!.groupValues[group]
}
