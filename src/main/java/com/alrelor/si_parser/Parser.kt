/*
 * Reads a pack document as text and splits it into token groups with QuestionPackTokenizer.
 * InfoParser gets the first group and QuestionPackParser gets each later group. For TXT input, the
 * same flag turns on simple mode in the tokenizer and allows simple topics in pack parsing.
 */
package com.alrelor.si_parser

import com.alrelor.si_parser.parsing.InfoParser
import com.alrelor.si_parser.parsing.QuestionPackParser
import org.apache.poi.hwpf.HWPFDocument
import org.apache.poi.hwpf.extractor.WordExtractor
import java.io.InputStream

class Parser {
    fun parse(input: InputStream, type: DocumentType): FileParseResult {
        val text = getText(input, type)
        val isSimple = type == DocumentType.TXT
        val tokens = QuestionPackTokenizer().process(text, isSimple)
        return FileParseResult(parseInfo(tokens), parsePacks(tokens, isSimple))
    }

    private fun getText(input: InputStream, type: DocumentType): String =
            when (type) {
                DocumentType.DOC -> WordExtractor(HWPFDocument(input)).text
                // Closing the buffered reader also closes the caller's stream.
                DocumentType.TXT -> input.reader().buffered().use { it.readText() }
            }

    // The first token group holds the info block, the rest are question packs
    private fun parsePacks(tokens: List<List<String>>, allowSimpleTopic: Boolean): List<QuestionPack> =
            tokens.drop(1).map { QuestionPackParser.parse(it, allowSimpleTopic) }

    /**
     * first() throws if the tokenizer returns no groups.
     */
    private fun parseInfo(tokens: List<List<String>>) = InfoParser.parse(tokens.first())
}
