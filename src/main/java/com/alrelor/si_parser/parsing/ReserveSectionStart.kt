/*
 * Data-free marker that RowParser.parse returns for a reserve section heading row.
 */
package com.alrelor.si_parser.parsing

object ReserveSectionStart : ParseResult()
