/*
 * Classifies single text rows of a question pack as ParseResult values, and splits combined text
 * into question and answer or into topic and author. parse tries its patterns in a fixed order,
 * each against the whole row, and returns the first hit, so a row that fits several patterns gets
 * the earliest kind. Each parse helper extracts its group only after parse has matched the same
 * pattern.
 */
package com.alrelor.si_parser.parsing

object RowParser {

    /**
     * Example: "1. Тема №2: Кино" gives group 1 "Кино"; the number, dot, sign and colon are all
     * optional.
     */
    val topicRegex = Regex("\\d*\\.?\\s*тема\\s*[#№]?\\d*[.:]?\\s*(.*)", RegexOption.IGNORE_CASE)

    fun parse(row: String, allowSimpleTopic: Boolean = false): ParseResult = when {
        // simpleTopic fits any "N. text" row, so it runs only when allowed; the topic test comes
        // before isQuestion because "1. Тема: X" also fits questionRegex.
        allowSimpleTopic && simpleTopic.matches(row) -> parseTopicSimple(row)
        topicRegex.matches(row) -> parseTopic(row)
        authorRegex.matches(row) -> parseAuthor(row)
        isQuestion(row) -> parseQuestion(row)
        answerRegex.matches(row) -> parseAnswer(row)
        alsoAnswerRegex.matches(row) -> parseAlsoAnswer(row)
        notAnswerRegex.matches(row) -> parseNotAnswer(row)
        commentRegex.matches(row) -> parseComment(row)
        isReference(row) -> parseReference(row)
        referenceSectionStartRegex.matches(row) -> Reference("")
        answerSectionStartRegex.matches(row) -> AnswersSectionStart
        reserveSectionStartRegex.matches(row) -> ReserveSectionStart
        reserveQuestionRegex.matches(row) -> parseReserveQuestion(row)
        else -> Unknown(row)
    }

    private val simpleTopic = Regex("(тема)?\\s*\\d+[.:]\\s*(.*)", RegexOption.IGNORE_CASE)
    private val authorRegex = Regex("авторы?\\s*[.:]\\s*(.*)", RegexOption.IGNORE_CASE)
    /**
     * Matches rows led by digits or slashes, such as "12) text" or "1/2. text"; group 1 is the
     * rest of the row.
     */
    private val questionRegex = Regex("[\\d/]+\\s*[.:)]?\\s*(.*)", RegexOption.IGNORE_CASE)
    /**
     * Example: "Запас за 30: text" yields group 2 "text"; a bare "Запас:" is caught earlier as a
     * section heading.
     */
    private val reserveQuestionRegex = Regex("запас\\s*(за\\s+\\d+)?[.:]\\s*(.*)", RegexOption.IGNORE_CASE)
    private val answerRegex = Regex("ответ\\s*[.:]\\s*(.*)", RegexOption.IGNORE_CASE)
    private val endAnswerRegex = Regex("ответ\\s*[.:]\\s*(.*)$", RegexOption.IGNORE_CASE)
    /**
     * Matches the last parenthesised part at the end of the text, used as the answer; earlier
     * parentheses stay in the question.
     */
    private val endParenthesisAnswerRegex = Regex("\\(((?:[^()]|\\([^()]*\\))*)\\)[\\s.]*$", RegexOption.IGNORE_CASE)
    private val alsoAnswerRegex = Regex("зач[её]т\\s*[.:]\\s*(.*)", RegexOption.IGNORE_CASE)
    private val notAnswerRegex = Regex("незач[её]т\\s*[.:]\\s*(.*)", RegexOption.IGNORE_CASE)
    private val commentRegex = Regex("\\(?комментари[йи]\\s*[.:]\\s*(.*)", RegexOption.IGNORE_CASE)
    private val referenceRegex = Regex("источники?\\s*:?\\s*(.*)", RegexOption.IGNORE_CASE)
    private val referenceSectionStartRegex = Regex("источники?\\s*:?\\s*$", RegexOption.IGNORE_CASE)
    private val answerSectionStartRegex = Regex("ответы\\s*:?\\s*$", RegexOption.IGNORE_CASE)
    private val urlRegex = Regex("^\\s*(http|https)://.+", RegexOption.IGNORE_CASE)
    private val reserveSectionStartRegex = Regex("(запас|дополнительные)[.:]?$", RegexOption.IGNORE_CASE)

    private fun isReference(row: String): Boolean {
        if (referenceRegex.matches(row))
            return true

        val result = questionRegex.matchEntire(row)
        val data = result?.groupValues?.last()
        return data != null && urlRegex.matches(data)
    }

    private fun isQuestion(row: String): Boolean {
        val match = questionRegex.matchEntire(row)
        return match != null && !urlRegex.matches(match.groupValues.last())
    }

    private fun parseTopic(data: String) = Topic(topicRegex.group(data, 1))

    private fun parseTopicSimple(row: String): ParseResult {
        val data = simpleTopic.group(row, 2)
        return if (urlRegex.matches(data))
            Reference(data) else Topic(data)
    }

    private fun parseAuthor(data: String) = Author(authorRegex.group(data, 1))

    private fun parseQuestion(data: String) = Question(questionRegex.group(data, 1))

    private fun parseReserveQuestion(data: String) = Question(reserveQuestionRegex.group(data, 2))

    private fun parseAnswer(data: String) = Answer(answerRegex.group(data, 1))

    private fun parseAlsoAnswer(data: String) = AlsoAnswer(alsoAnswerRegex.group(data, 1))

    private fun parseNotAnswer(data: String) = NotAnswer(notAnswerRegex.group(data, 1))

    private fun parseComment(data: String) = Comment(commentRegex.group(data, 1))

    private fun parseReference(data: String) = Reference(
            if (referenceRegex.matches(data)) {
                referenceRegex.group(data, 1)
            } else {
                parseQuestion(data).value
            })

    /**
     * Tries three splits in turn: an "Ответ:" label on the last line, then a final parenthesised
     * part, then the last line of multi-line text; returns null if none of them applies.
     */
    fun tryParseAnswer(question: String): Pair<Question, Answer>? {
        var pair = checkAnswerRegex(question, endAnswerRegex)
        if (pair != null) return pair

        pair = checkAnswerRegex(question, endParenthesisAnswerRegex)
        if (pair != null) return pair

        return tryExtractLastLineAsAnswer(question)
    }

    /**
     * Example: "Q line\nA line" gives question "Q line" and answer "A line"; one-line text gives
     * null.
     */
    private fun tryExtractLastLineAsAnswer(question: String): Pair<Question, Answer>? {
        val lines = question.split('\n')
        return if (lines.size > 1) Pair(Question(lines.dropLast(1)
                .joinToString("\n")),
                Answer(lines.last())) else null
    }

    private fun checkAnswerRegex(question: String,
                                 answerRegex: Regex): Pair<Question, Answer>? {
        // find captures the answer and replace removes the matched tail, so "What is it? (a cat)."
        // gives question "What is it? " with its trailing space kept and answer "a cat".
        val result = answerRegex.find(question) ?: return null
        return Pair(
                Question(answerRegex.replace(question, "")),
                Answer(result.groupValues[1]))
    }

    /**
     * Example: "Movies. Автор: N" gives topic "Movies. " and author "N"; (.*) stops at a line
     * break.
     */
    fun tryParseAuthor(topic: String): Pair<Topic, Author>? {
        val result = authorRegex.find(topic) ?: return null
        return Pair(
                Topic(authorRegex.replace(topic, "")),
                Author(result.groupValues[1]))
    }
}
