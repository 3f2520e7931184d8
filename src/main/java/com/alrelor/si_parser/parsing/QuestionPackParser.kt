package com.alrelor.si_parser.parsing

import com.alrelor.si_parser.QuestionPack

object QuestionPackParser {
    /**
     * Parses content and return [QuestionPack]
     * @param data data to parse
     * @param allowSimpleTopic whether simple topics are allowed
     */
    fun parse(data: List<String>, allowSimpleTopic: Boolean = false): QuestionPack {
        // Each line is parsed on its own, then folded through the states from Initial; the final
        // state builds the pack.
        return data
                .map { RowParser.parse(it, allowSimpleTopic) }
                .fold<ParseResult, ParserState>(Initial(allowSimpleTopic), ParserState::process)
                .getQuestionPack()
    }
}
