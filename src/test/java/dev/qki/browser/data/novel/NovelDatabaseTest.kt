/*
 * Opens the novel database through NovelDatabase.getInstance and writes a shelf book, a history
 * entry and a source. It reads each back through its DAO. Then it removes the source's data on
 * each DAO's database with DbUtil.performSuspending and DaoOperation, and expects the source, the
 * book and the history row to be gone. The database is shared by the whole process, so every read
 * that could see other tests' rows is filtered to this test's URLs.
 */
package dev.qki.browser.data.novel

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.DaoOperation
import unnamed.DbUtil

/** The novel database ("novel.db") opened through NovelDatabase.getInstance, written and read through its DAOs. */
@RunWith(RobolectricTestRunner::class)
class NovelDatabaseTest {
    @Test
    fun daosWriteAndReadBack() = runBlocking {
        val db = NovelDatabase.getInstance(RuntimeEnvironment.getApplication())
        val book = NovelShelfEntity("https://s.example/b/1", "https://s.example", "S", "Book", "Au", "", "https://s.example/toc/1", 3, "Ch 3", 0.5f, 10L)
        db.shelfDao().insert(book)
        db.historyDao().insert(NovelHistoryEntity(book.bookUrl, book.origin, "S", "Book", "Au", "", book.tocUrl, 3, "Ch 3", 0.5f, 10L))
        // get looks a book up by the pair of bookUrl and origin, not by bookUrl alone.
        assertEquals(book, db.shelfDao().get(book.bookUrl, book.origin))
        // Only this test's rows are looked at: the database is one per process, shared with the screens' tests.
        assertEquals(listOf(book.bookUrl), db.historyDao().getRecent().map { it.bookUrl }.filter { it.startsWith(book.origin) })

        val source = NovelSourceEntity("https://s.example", "S", "{}", true, false, 1L)
        db.sourceDao().insert(source)
        assertEquals(listOf(source), db.sourceDao().getAll().filter { it.sourceUrl == source.sourceUrl })
        // The source is listed by getAll but not by getEnabled, so the flags it was built with do
        // not count as enabled.
        assertEquals(emptyList<NovelSourceEntity>(), db.sourceDao().getEnabled().filter { it.sourceUrl == source.sourceUrl })

        // Removing a source removes its books, as BackgroundWorkContinuation.runUrlStatements does.
        DbUtil.performSuspending(DaoOperation(source.sourceUrl, 9), db.sourceDao().database, false, true)
        // Each call targets the database behind a different DAO, with the same source URL and a
        // different DaoOperation number.
        DbUtil.performSuspending(DaoOperation(source.sourceUrl, 8), db.shelfDao().database, false, true)
        DbUtil.performSuspending(DaoOperation(source.sourceUrl, 7), db.historyDao().database, false, true)
        assertEquals(emptyList<NovelSourceEntity>(), db.sourceDao().getAll().filter { it.sourceUrl == source.sourceUrl })
        // Both lookups use book.origin, which equals the removed source's URL, so they show the
        // source's book and history rows went with it.
        assertNull(db.shelfDao().get(book.bookUrl, book.origin))
        assertNull(db.historyDao().get(book.bookUrl, book.origin))
    }
}
