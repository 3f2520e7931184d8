/*
 * Starting state: the first topic or question seeds a RawQuestionsPack with its value and moves to
 * ReadyForQuestions.
 */
package com.alrelor.si_parser.parsing

class Initial(
    isSimple: Boolean
) : ParserState(null, isSimple) {
    override fun onTopic(topic: Topic): ParserState = RawQuestionsPack(topic.value)
        .let { ReadyForQuestions(it, isSimple) }

    override fun onQuestion(question: Question): ParserState = RawQuestionsPack(question.value)
        .let { ReadyForQuestions(it, isSimple) }
}
