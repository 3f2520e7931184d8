/*
 * One question and its answer; the optional fields default to null, and every field except
 * question can be reassigned.
 */
package com.alrelor.si_parser

data class QuestionData(
        val question: String,
        var answer: String,
        var alsoAnswer: String? = null,
        var notAnswer: String? = null,
        var comment: String? = null,
        var reference: String? = null)
