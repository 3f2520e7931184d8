/*
 * A topic with its questions; author and notes may be null.
 */
package com.alrelor.si_parser

data class QuestionPack(val topic: String, val questions: List<QuestionData>, val author: String?, val notes: String?)
