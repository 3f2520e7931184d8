/*
 * Pairs the parsed info block with the question packs parsed after it.
 */
package com.alrelor.si_parser

data class FileParseResult(val info: SiInfo, val packs: List<QuestionPack>)
