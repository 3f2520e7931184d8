/*
 * Works like ReadyForQuestions except that each unrecognised row becomes a new question, even
 * before any question exists.
 */
package com.alrelor.si_parser.parsing

class ReadyForReserve(questionsPack: RawQuestionsPack,
                      isSimple: Boolean) : ReadyForQuestions(questionsPack, isSimple) {
    override fun onUnknown(unknown: Unknown): ParserState {
        return onQuestion(Question(unknown.value))
    }
}
