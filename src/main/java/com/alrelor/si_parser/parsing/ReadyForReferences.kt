/*
 * Assigns references to questions by position, starting at the index passed in, and reads numbered
 * rows as references too; other results sent through addToQuestion go to the question referenced
 * last.
 */
package com.alrelor.si_parser.parsing

class ReadyForReferences(
        questionsPack: RawQuestionsPack,
        private var currentIndex: Int) : SafeParserState(questionsPack) {
    override fun onReference(reference: Reference): ParserState {
        questionsPack.questions[currentIndex].reference = reference.value
        currentIndex++
        return this
    }

    override fun addToQuestion(result: ParseResult): ParserState {
        questionsPack.questions[currentIndex - 1].processResult(result)
        return this
    }

    override fun onQuestion(question: Question): ParserState {
        return onReference(Reference(question.value))
    }
}
