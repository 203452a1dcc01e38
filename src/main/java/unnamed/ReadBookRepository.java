package unnamed;

import io.legado.app.data.entities.Book;

/**
 * Book storage behind the reader: refresh a book from its source, save it, load its chapters and
 * reading progress. Each call is a suspend call made by hand: the last argument is the caller's
 * Continuation (typed Object: Kotlin reads a Java member whose last parameter is a Continuation as
 * a suspend function), and the result may be COROUTINE_SUSPENDED.
 */
public interface ReadBookRepository {
    Object refreshBook(String bookUrl, String origin, Object continuation);

    Object saveBook(Book book, int chapterIndex, String token, Float position, Object continuation);

    Object loadChapters(Object continuation);

    Object loadProgress(Object continuation);
}
