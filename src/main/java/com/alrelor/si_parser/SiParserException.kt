package com.alrelor.si_parser

/**
 * Thrown when a pack holds a row that the parser cannot place.
 */
class SiParserException(message: String) : Exception(message)
