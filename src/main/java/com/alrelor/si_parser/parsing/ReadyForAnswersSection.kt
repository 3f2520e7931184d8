/*
 * Fills in answers from a separate answers block. Each answer row goes to the next question in
 * list order, and so does a numbered row while any question still lacks an answer. Extra answers,
 * comments and references attach to the question answered most recently. Once every question has
 * an answer, a numbered row starts ReadyForReferences at the first question.
 */
package com.alrelor.si_parser.parsing

class ReadyForAnswersSection(questionsPack: RawQuestionsPack,
                             private var currentIndex: Int) : SafeParserState(questionsPack) {
    override fun onAnswer(answer: Answer): ParserState {
        questionsPack.questions[currentIndex].answer = answer.value
        currentIndex++
        return this
    }

    override fun onAlsoAnswer(alsoAnswer: AlsoAnswer): ParserState {
        return addToQuestion(alsoAnswer)
    }

    override fun onNotAnswer(notAnswer: NotAnswer): ParserState {
        return addToQuestion(notAnswer)
    }

    override fun onComment(comment: Comment): ParserState {
        return addToQuestion(comment)
    }

    override fun onReference(reference: Reference): ParserState {
        return addToQuestion(reference)
    }

    override fun addToQuestion(result: ParseResult): ParserState {
        // currentIndex - 1 is the question filled by the latest onAnswer call.
        questionsPack.questions[currentIndex - 1].processResult(result)
        return this
    }

    override fun onQuestion(question: Question): ParserState {
        return if (questionWithoutAnswers() > 0) {
            onAnswer(Answer(question.value))
        } else {
            ReadyForReferences(questionsPack, 0).process(question)
        }
    }

    private fun questionWithoutAnswers(): Int = questionsPack.questions.count { it.answer == null }
}
