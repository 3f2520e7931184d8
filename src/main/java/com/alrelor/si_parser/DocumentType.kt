/*
 * Input formats: DOC is read through Word text extraction, TXT as plain text.
 */
package com.alrelor.si_parser

enum class DocumentType {
    DOC,
    TXT
}
