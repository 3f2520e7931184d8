/*
 * Holds a pack's title plus an optional editor and notes, as filled by InfoParser.
 */
package com.alrelor.si_parser

data class SiInfo(val title: String, val editor: String? = null, val notes: String? = null)
