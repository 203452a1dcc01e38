package unnamed

import io.legado.app.data.entities.Book

/**
 * Saves the reading position of [book] to the history and, when [isKnownTotal]
 * is set, also updates the stored progress.
 */
internal suspend fun BookViewModel.updateBook(
    book: Book,
    chapterIndex: Int,
    chapterTitle: String,
    progress: Float,
    isKnownTotal: Boolean,
) {
    novelRepository.saveHistory(book, chapterIndex, chapterTitle, progress)
    // Progress is stored only when the total is known; otherwise only the history records the
    // position.
    if (isKnownTotal) {
        novelRepository.updateProgress(book.bookUrl, book.origin, progress)
    }
}
