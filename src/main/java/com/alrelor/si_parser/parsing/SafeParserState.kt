/*
 * Appends unrecognized text to the previous result that carries a value and re-sends that result
 * to the pack's last question; any other case goes to the base state.
 */
package com.alrelor.si_parser.parsing

open class SafeParserState(override val questionsPack: RawQuestionsPack, isSimple: Boolean = false) :
    ParserState(questionsPack, isSimple) {

    override fun onUnknown(unknown: Unknown): ParserState {
        val lastResult = lastResult
        return if (lastResult is ParseResultWithValue) {
            // A blank value is replaced, so no leading newline appears.
            if (lastResult.value.isBlank()) {
                lastResult.value = unknown.value
            } else {
                lastResult.value += "\n" + unknown.value
            }
            addToQuestion(lastResult)
        } else {
            super.onUnknown(unknown)
        }
    }

    protected open fun addToQuestion(result: ParseResult): ParserState {
        lastQuestion().processResult(result)
        return this
    }

    /**
     * Throws NoSuchElementException if the pack has no questions yet.
     */
    private fun lastQuestion() = questionsPack.questions.last()
}
