package unnamed

/** Order of the books on the shelf. */
enum class ShelfSort {
    RECENT,
}
