/*
 * Mutable question record filled field by field while parsing; only question is required.
 */
package com.alrelor.si_parser.parsing

data class RawQuestion(var question: String, var answer: String? = null,
                       var alsoAnswer: String? = null, var notAnswer: String? = null,
                       var comment: String? = null, var reference: String? = null)
