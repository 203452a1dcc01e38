package unnamed

/** The reader's book store and the reading position within the current chapter. */
class ReadBookController(
    @JvmField val repository: ReadBookRepository,
    @JvmField var position: Float?,
)
