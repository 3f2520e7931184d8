/*
 * Builds the main body of a pack. Numbered rows become new questions appended in order, and the
 * author row sets the pack author; answers, extra answers, comments and references go through
 * addToQuestion. A comment or unrecognised row seen before the first question becomes the pack
 * notes, and a later one replaces an earlier one. The answers heading switches to
 * ReadyForAnswersSection at index 0, and the reserve heading switches to ReadyForReserve with the
 * same isSimple flag.
 */
package com.alrelor.si_parser.parsing

open class ReadyForQuestions(
        questionsPack: RawQuestionsPack,
        isSimple: Boolean) : SafeParserState(questionsPack, isSimple) {

    override fun onAuthor(author: Author): ParserState {
        questionsPack.author = author.value
        return this
    }

    override fun onQuestion(question: Question): ParserState {
        val newQuestion = RawQuestion(question.value)
        questionsPack.questions.add(newQuestion)
        return this
    }

    override fun onAnswerSectionStart(): ParserState {
        return ReadyForAnswersSection(questionsPack, 0)
    }

    override fun onAnswer(answer: Answer): ParserState {
        return addToQuestion(answer)
    }

    override fun onAlsoAnswer(alsoAnswer: AlsoAnswer): ParserState {
        return addToQuestion(alsoAnswer)
    }

    override fun onNotAnswer(notAnswer: NotAnswer): ParserState {
        return addToQuestion(notAnswer)
    }

    override fun onComment(comment: Comment): ParserState {
        return if (questionsPack.questions.isNotEmpty())
            addToQuestion(comment)
        else {
            questionsPack.notes = comment.value
            this
        }
    }

    override fun onReference(reference: Reference): ParserState {
        return addToQuestion(reference)
    }

    override fun onReserveSectionStart(): ParserState {
        return ReadyForReserve(questionsPack, isSimple)
    }

    override fun onUnknown(unknown: Unknown): ParserState {
        return if (questionsPack.questions.isEmpty()) {
            questionsPack.notes = unknown.value
            this
        } else super.onUnknown(unknown)
    }

    override fun onTopic(topic: Topic): ParserState {
        // In simple mode a topic row is stored as the text of a new question.
        return if (isSimple)
            onQuestion(Question(topic.value))
        else super.onTopic(topic)
    }
}
