/*
 * Mutable pack built up by the parser states before it becomes a QuestionPack.
 */
package com.alrelor.si_parser.parsing

data class RawQuestionsPack(val topic: String, var author: String? = null,
                            var notes: String? = null,
                            val questions: MutableList<RawQuestion> = mutableListOf())
