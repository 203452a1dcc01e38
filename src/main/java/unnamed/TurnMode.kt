package unnamed

/** How the reader turns pages. */
enum class TurnMode {
    HORIZONTAL,
    VERTICAL,
}
