/*
 * Tests each parsing stage on its own. The stages are splitting text into blocks, classifying
 * single rows, splitting off inline answers, building `SiInfo`, and placing rows into a
 * `QuestionPack`.
 */
package com.alrelor.si_parser

import com.alrelor.si_parser.parsing.Answer
import com.alrelor.si_parser.parsing.InfoParser
import com.alrelor.si_parser.parsing.Question
import com.alrelor.si_parser.parsing.QuestionPackParser
import com.alrelor.si_parser.parsing.Reference
import com.alrelor.si_parser.parsing.RowParser
import com.alrelor.si_parser.parsing.Topic
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RulesTest {
    @Test
    fun `tokenizer splits blocks and skips section headings`() {
        // With the flag set, "1/2 финала" and "Резервные темы" are dropped, and the blank line
        // before "50. д" does not start a new block.
        assertEquals(listOf(listOf("Пакет"), listOf("1. А", "10. а", "20. б", "30. в", "40. г", "50. д"), listOf("2. Б")),
                QuestionPackTokenizer().process("Пакет\n\n1. А\n10. а\n1/2 финала\n20. б\n30. в\n" +
                        "Резервные темы\n40. г\n\n50. д\n\n2. Б", true))
        // Without the flag, the blank line inside a topic is ignored, and each "Тема" row opens a
        // new block.
        assertEquals(listOf(listOf("Тема 1. А", "1. в", "2. г"), listOf("Тема 2. Б")),
                QuestionPackTokenizer().process("Тема 1. А\n1. в\n\n2. г\nТема 2. Б"))
    }

    @Test
    fun `row parser tells sources, simple topics and reserve questions from questions`() {
        // A numbered URL becomes a `Reference` whether or not the flag is set.
        assertEquals(Reference("https://example.org"), RowParser.parse("5. https://example.org"))
        assertEquals(Reference("https://example.org"), RowParser.parse("5. https://example.org", true))
        // The "Источники:" heading yields an empty `Reference`.
        assertEquals(Reference(""), RowParser.parse("Источники:"))
        // With the flag, a numbered plain row counts as a `Topic`.
        assertEquals(Topic("Моря"), RowParser.parse("2. Моря", true))
        // The "Запас за 30:" prefix is stripped, leaving a `Question`.
        assertEquals(Question("Вопрос"), RowParser.parse("Запас за 30: Вопрос"))
    }

    @Test
    fun `inline answer prefers Ответ, then parentheses, then the last line`() {
        // The "Ответ:" marker takes priority over the "(намёк)" parentheses.
        assertEquals(Question("Вопрос (намёк) ") to Answer("Икс"), RowParser.tryParseAnswer("Вопрос (намёк) Ответ: Икс"))
        // With no marker and no parentheses, the last line is the answer and the earlier lines
        // stay in the question.
        assertEquals(Question("Вопрос\nдальше") to Answer("Икс"), RowParser.tryParseAnswer("Вопрос\nдальше\nИкс"))
        assertNull(RowParser.tryParseAnswer("Вопрос"))
    }

    @Test
    fun `info takes authors as editor and joins other rows into notes`() {
        // The "Авторы:" row fills the editor field, and other rows after the title are joined in
        // order with a newline.
        assertEquals(SiInfo("Кубок", "Анна и Борис", "Первая\nВторая"),
                InfoParser.parse(listOf("Кубок", "Первая", "Авторы: Анна и Борис", "Вторая")))
    }

    @Test
    fun `parser states place rows before, after and outside questions`() {
        assertEquals("о теме", QuestionPackParser.parse(listOf("Тема 1. А", "Комментарий: о теме", "1. Вопрос (да)")).notes)
        assertEquals("о теме", QuestionPackParser.parse(listOf("Тема 1. А", "о теме", "1. Вопрос (да)")).notes)
        // An empty "Ответ:" row takes the answer from the next row.
        assertEquals("да", QuestionPackParser.parse(listOf("Тема 1. А", "1. Вопрос", "Ответ:", "да")).questions[0].answer)
        val error = assertThrows<SiParserException> { QuestionPackParser.parse(listOf("Тема 1. А", "1. Вопрос (да)", "Тема 2. Б")) }
        // A second topic inside one pack is refused, and the message embeds the row's `toString`.
        assertEquals("Unexpected result Topic(value=Б)", error.message)
    }
}
