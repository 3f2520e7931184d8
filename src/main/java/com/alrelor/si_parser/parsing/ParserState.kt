/*
 * Sealed base of a state machine that consumes parse results one at a time. process hands each
 * result to its matching on-handler, records it as lastResult unless it is Unknown, and returns
 * the next state. Every handler throws SiParserException by default, so a subclass accepts only
 * the results it overrides. After the last row, getQuestionPack turns the stored RawQuestionsPack
 * into a QuestionPack. On the way it tries RowParser to fill in an author from the topic and an
 * answer from the question text.
 */
package com.alrelor.si_parser.parsing

import com.alrelor.si_parser.QuestionData
import com.alrelor.si_parser.QuestionPack
import com.alrelor.si_parser.SiParserException

sealed class ParserState(protected open val questionsPack: RawQuestionsPack?,
                         protected val isSimple: Boolean = false) {

    protected var lastResult: ParseResult? = null

    fun process(result: ParseResult): ParserState {
        val newState = when (result) {
            is Unknown -> onUnknown(result)
            is Topic -> onTopic(result)
            is Author -> onAuthor(result)
            is Question -> onQuestion(result)
            is Answer -> onAnswer(result)
            is AlsoAnswer -> onAlsoAnswer(result)
            is NotAnswer -> onNotAnswer(result)
            is Comment -> onComment(result)
            is Reference -> onReference(result)
            AnswersSectionStart -> onAnswerSectionStart()
            ReserveSectionStart -> onReserveSectionStart()
        }
        // This runs after the handler, so handlers still see the previous result, and Unknown rows
        // leave lastResult unchanged.
        if (result !is Unknown) {
            lastResult = result
        }
        return newState
    }

    protected open fun onUnknown(unknown: Unknown): ParserState = unexpectedResult(unknown.value)

    protected open fun onTopic(topic: Topic): ParserState = unexpectedResult(topic)

    protected open fun onAuthor(author: Author): ParserState = unexpectedResult(author)

    protected open fun onQuestion(question: Question): ParserState = unexpectedResult(question)

    protected open fun onAnswer(answer: Answer): ParserState = unexpectedResult(answer)

    protected open fun onAlsoAnswer(alsoAnswer: AlsoAnswer): ParserState = unexpectedResult(alsoAnswer)

    protected open fun onNotAnswer(notAnswer: NotAnswer): ParserState = unexpectedResult(notAnswer)

    protected open fun onComment(comment: Comment): ParserState = unexpectedResult(comment)

    protected open fun onReference(reference: Reference): ParserState = unexpectedResult(reference)

    protected open fun onAnswerSectionStart(): ParserState = unexpectedResult(AnswersSectionStart)

    protected open fun onReserveSectionStart(): ParserState = unexpectedResult(ReserveSectionStart)

    private fun unexpectedResult(result: Any?): Nothing = throw SiParserException("Unexpected result $result")

    fun getQuestionPack(): QuestionPack {
        // The cast fails if the final state carries no pack.
        val pack = questionsPack as RawQuestionsPack

        var topic: String = pack.topic
        var author: String? = pack.author

        // With no author row seen, RowParser may split the topic into topic and author; if it
        // returns null, both stay as they are.
        if (author == null) {
            val result = RowParser.tryParseAuthor(topic)
            if (result != null) {
                topic = result.first.value
                author = result.second.value
            }
        }

        return QuestionPack(topic, pack.questions.map(::convertQuestion), author, pack.notes)
    }

    private fun convertQuestion(question: RawQuestion): QuestionData {
        // With no answer, each element of the pair from RowParser is applied through
        // processResult, which may overwrite the question text as well as set the answer.
        if (question.answer == null) {
            val pair = RowParser.tryParseAnswer(question.question)
            if (pair != null) {
                pair.toList().forEach { question.processResult(it) }
            }
        }
        // The !! throws if the answer is still missing after that attempt.
        return QuestionData(question.question, question.answer!!, question.alsoAnswer,
                question.notAnswer, question.comment, question.reference)
    }

    protected fun RawQuestion.processResult(result: ParseResult) {
        when (result) {
            is Question -> this.question = result.value
            is Answer -> this.answer = result.value
            is AlsoAnswer -> this.alsoAnswer = result.value
            is NotAnswer -> this.notAnswer = result.value
            is Comment -> this.comment = result.value
            is Reference -> this.reference = result.value
            is Topic -> {
                // A Topic result becomes the question text only in simple mode; otherwise it is
                // rejected like any unhandled result.
                if (isSimple) {
                    this.question = result.value
                } else {
                    throw SiParserException("Unprocessable parse result $result!")
                }
            }
            else -> throw SiParserException("Unprocessable parse result $result!")
        }
    }
}
