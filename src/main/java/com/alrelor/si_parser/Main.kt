/*
 * Command-line entry point that treats the last argument as a pack file path. It parses the file
 * and prints the info, the pack count and each pack numbered from 1. It then parses the file a
 * second time and writes the same info and pack text to a .snapshot file next to it.
 */
package com.alrelor.si_parser

import java.io.File

fun main(args: Array<String>) {
    // Throws if no arguments are given.
    val filepath = args.last()
    println(filepath)

    printFile(filepath)
    saveSnapshot(filepath)
}

private fun printFile(filepath: String) {
    val packFile = File(filepath)
    val documentType = getDocumentType(packFile)
    val (info, packs) = packFile.inputStream().use { Parser().parse(it, documentType) }
    println(info)
    println(packs.size)
    packs.forEachIndexed { i, pack -> println("${i + 1}: $pack") }
}

private fun saveSnapshot(filepath: String) {
    val packFile = File(filepath)
    val documentType = getDocumentType(packFile)
    val (info, packs) = packFile.inputStream().use { Parser().parse(it, documentType) }
    // For packs/game.doc this is packs/game.snapshot; a bare file name has a null parent, so the
    // file goes in the working directory.
    val snapshotFile = File(packFile.parent, packFile.nameWithoutExtension + ".snapshot")

    snapshotFile.printWriter().use { writer ->
        writer.println(info.toString())
        packs.forEach { pack -> writer.println(pack.toString()) }
    }
}

private fun getDocumentType(file: File): DocumentType {
    // Any other extension, including docx, is read as plain text.
    return if (file.extension.equals("doc", true)) DocumentType.DOC else DocumentType.TXT
}
