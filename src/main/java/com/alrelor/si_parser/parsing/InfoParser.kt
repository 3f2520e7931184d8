/*
 * Builds an SiInfo from header rows: the first row becomes the title, which throws on an empty
 * list, and each later row sets editor or is appended to notes.
 */
package com.alrelor.si_parser.parsing

import com.alrelor.si_parser.SiInfo

object InfoParser {
    fun parse(data: List<String>): SiInfo = data
        .drop(1)
        .fold(SiInfo(data.first())) { info, row ->
            when {
                editorRegex.matches(row) -> info.copy(editor = editorRegex.group(row, 1))
                // Author rows also write into editor, and a later match overwrites an earlier one.
                authorRegex.matches(row) -> info.copy(editor = authorRegex.group(row, 1))
                else -> info.copy(
                    notes = if (info.notes == null) {
                        row
                    } else {
                        "${info.notes}\n$row"
                    }
                )
            }
        }

    private val editorRegex = Regex("редактор:\\s+(.*)", RegexOption.IGNORE_CASE)
    private val authorRegex = Regex("авторы?:?\\s+(.*)", RegexOption.IGNORE_CASE)
}
