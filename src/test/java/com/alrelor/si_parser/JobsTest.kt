/*
 * Runs the whole parser, through `Parser().parse` and `main`, on inline TXT text and on the
 * bundled `/pack.doc` resource. Each test compares the returned `SiInfo` and `QuestionPack` values
 * with expected ones, or expects a `SiParserException` with its message. The `main` test also
 * checks the snapshot file written next to the input: the info's `toString` first, then one line
 * per pack.
 */
package com.alrelor.si_parser

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.File

class JobsTest {
    /**
     * `byteInputStream` encodes the Cyrillic text as UTF-8 before handing it to the parser.
     */
    private fun parseText(text: String) = Parser().parse(text.byteInputStream(), DocumentType.TXT)

    /**
     * A missing resource fails here on `!!`, and `use` closes the stream once parsing returns.
     */
    private fun parseDoc() = javaClass.getResourceAsStream("/pack.doc")!!.use { Parser().parse(it, DocumentType.DOC) }

    @Test
    fun `main prints a txt pack and writes its snapshot`(@TempDir dir: File) {
        val file = File(dir, "rivers.txt")
        file.writeText("Кубок рек\nРедактор: Иван\nДля тренировки.\n\nТема 1. Реки\nАвтор: Мария\n" +
                "10. Река Парижа.\nОтвет: Сена.\nЗачёт: Seine.\nНезачёт: Луара.\nКомментарий: Всё просто.\n" +
                "Источник: Атлас.\n20. Самая длинная река Европы.\nОтвет: Волга.\n")

        // Input `rivers.txt` is expected to produce `rivers.snapshot` in the same temporary
        // directory.
        main(arrayOf(file.path))

        // The topic keeps only "Реки" after "Тема 1.", and the author comes from the "Автор:" row.
        val pack = QuestionPack("Реки", listOf(
                QuestionData("Река Парижа.", "Сена.", "Seine.", "Луара.", "Всё просто.", "Атлас."),
                QuestionData("Самая длинная река Европы.", "Волга.")), "Мария", null)
        assertEquals(listOf(SiInfo("Кубок рек", "Иван", "Для тренировки.").toString(), pack.toString()),
                File(dir, "rivers.snapshot").readLines())
    }

    @Test
    fun `short txt form takes answers inline`() {
        // Only the last parenthesised group is taken as the answer, and the question keeps its
        // trailing space.
        val (info, packs) = parseText("Стандарт\nФрукты и овощи\n\n1. Фрукты\n10. Жёлтый (спелый) длинный фрукт (банан)\n")

        assertEquals(SiInfo("Фрукты и овощи"), info)
        assertEquals(listOf(QuestionPack("Фрукты", listOf(QuestionData("Жёлтый (спелый) длинный фрукт ", "банан")), null, null)), packs)
    }

    @Test
    fun `doc pack is read through HWPF`() {
        val (info, packs) = parseDoc()

        assertEquals(SiInfo("Кубок зверей и городов", "Ольга Иванова", "Пакет для тренировки."), info)
        // Text read from the DOC keeps its trailing ". " and spaces, plus the line break inside
        // the first question.
        assertEquals(QuestionPack("Звери. ", listOf(
                QuestionData("Самое большое\nназемное животное.", "Слон."),
                QuestionData("Полосатая лошадь. ", "Зебра."),
                QuestionData("Царь зверей ", "лев"),
                QuestionData("Птица, которая не летает.", "Страус.")), "Пётр Смирнов", null), packs[0])
        assertEquals(listOf("Париж", "Рим", "Токио"), packs[1].questions.map { it.answer })
        assertEquals(2, packs.size)
    }

    @Test
    fun `numbered sources after the answers section land on their questions`() {
        assertEquals(listOf("Атлас мира", "Энциклопедия городов", "http://example.org/tokyo"),
                parseDoc().packs[1].questions.map { it.reference })
    }

    @Test
    fun `answers section with unnumbered answers is refused`() {
        // After an "Ответы:" heading, a row without a number cannot be placed.
        val error = assertThrows<SiParserException> { parseText("Пакет\n\nТема 1. Города\n1. Столица Франции.\nОтветы:\nПариж\n") }

        assertEquals("Unexpected result Париж", error.message)
    }
}
