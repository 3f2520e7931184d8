/*
 * Splits pack text into groups of trimmed lines, starting a new group at each row matching
 * RowParser.topicRegex and, in simple mode, at blank lines. process drives the loop: getLines
 * prepares the rows, isDelimiter and isBufferReady decide when to close the current group, and
 * interestingRow filters out blank rows and the headings listed in ignored. The isFirstBuffer flag
 * lives on the instance and is never reset, so the early first cut in simple mode happens once per
 * tokenizer, not once per call.
 */
package com.alrelor.si_parser

import com.alrelor.si_parser.parsing.RowParser

class QuestionPackTokenizer {
    fun process(data: String, isSimple: Boolean = false): List<List<String>> {
        val result = mutableListOf<List<String>>()
        val buffer = arrayListOf<String>()
        getLines(data, isSimple)
            .forEach { row ->
                if (isDelimiter(row, isSimple) && isBufferReady(buffer, isSimple)) {
                    result.add(buffer.toList())
                    buffer.clear()

                    // A topic row opens the next group, but a blank delimiter is not kept. The
                    // topic row is added here even if it matches an ignored heading.
                    if (row.isNotBlank()) {
                        buffer.add(row)
                    }
                } else if (interestingRow(row)) {
                    buffer.add(row)
                }
            }

        if (buffer.isNotEmpty()) {
            result.add(buffer.toList())
        }

        return result
    }

    private fun getLines(data: String, isSimple: Boolean): List<String> = data
        .split('\n')
        .map { it.trim() }
        .let { lines ->
            if (isSimple) {
                if (lines.isNotEmpty() && lines.first().contains("Стандарт", ignoreCase = true)) {
                    lines.drop(1)
                } else {
                    lines
                }
            } else {
                lines
            }
        }

    private var isFirstBuffer = true

    private fun isBufferReady(buffer: ArrayList<String>, isSimple: Boolean): Boolean {
        if (!isSimple) {
            return buffer.isNotEmpty()
        }

        if (isFirstBuffer && buffer.isNotEmpty()) {
            isFirstBuffer = false
            return true
        }

        // Example in simple mode: after the first cut, rows B and C followed by a blank line leave
        // 2 items, which is not above 5, so the blank is skipped and B and C stay in the growing
        // group.
        return buffer.size > BUFFER_THRESHOLD
    }

    private fun isDelimiter(row: String, isSimple: Boolean): Boolean = (isSimple && row.isBlank()) || RowParser.topicRegex.matches(row)

    private fun interestingRow(row: String): Boolean =
        if (row.isNotBlank()) {
            ignored.all { !it.matches(row) }
        } else {
            false
        }

    companion object {
        private const val BUFFER_THRESHOLD = 5

        // Section headings (rounds, stages, finals) that are skipped while tokenizing
        private val ignored = listOf(
            Regex("^бой\\s+\\d+\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^бой\\s+за\\s+[\\d-]+\\s+место\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^этап\\s+\\d+\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^раунд\\s+\\d+\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^т[её]мный раунд$", RegexOption.IGNORE_CASE),
            Regex("^круг\\s+\\d+\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^\\d+\\s+тур\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^(winners|losers)\\s+[\\d-]+\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^(winners|losers)\\s+final\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^grand\\s+final\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^дополнительные\\s+темы\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^резервные\\s+темы\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^стыковые\\s+игры\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^стыковая\\s+игра\\s+[\"\\wа-я]+\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^\\d+/\\d+\\s+финала\\.?\\s*[\\d-а-я]*\\s*(игра)?\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^[\\d-а-я]+\\s+игра\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^третьфинал\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^полуфинал\\s*\\d*\\.?\$", RegexOption.IGNORE_CASE),
            Regex("^финал\\.?\$", RegexOption.IGNORE_CASE)
        )
    }
}
