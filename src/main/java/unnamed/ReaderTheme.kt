package unnamed

/** Background theme of the reader. */
enum class ReaderTheme {
    FOLLOW,
}
