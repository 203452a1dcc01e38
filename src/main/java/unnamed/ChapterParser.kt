package unnamed

/** Splits chapter text into the paragraphs the reader shows. */
object ChapterParser {
    /** One entry per non-blank line, trimmed; e.g. "a\n\n  b " gives ["a", "b"]. */
    fun parse(text: String): List<String> =
        text.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.toList()
}
