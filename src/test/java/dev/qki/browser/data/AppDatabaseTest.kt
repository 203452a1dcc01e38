/*
 * Opens the browser database through AppDatabase.getInstance with the app, round-trips rows
 * through the history, bookmark, download and tab DAOs, and checks that the generated open
 * callback's schema validation notices a dropped index. Both tests use the app's shared database
 * instance, and this class does not reset it between them.
 */
package dev.qki.browser.data

import androidx.room.util.toSQLiteConnection
import dev.qki.browser.BrowserApp
import dev.qki.browser.download.DownloadEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.DatabaseOpenCallback
import unnamed.DbUtil
import unnamed.HistoryFunction
import unnamed.SqliteDatabase

/** The browser database ("browser.db") opened as the app opens it, written and read through its DAOs. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private fun database() = AppDatabase.getInstance(RuntimeEnvironment.getApplication() as BrowserApp)

    @Test
    fun daosWriteAndReadBack() = runBlocking {
        val db = database()
        val id = db.historyDao().insert(HistoryEntity(0, 1_000L, "https://a.example/", "A"))
        // History is read through DbUtil with a HistoryFunction; the single inserted row comes
        // back with the id that insert returned.
        val history = DbUtil.performSuspending(HistoryFunction(10, 0), db.historyDao().database, true, false)
        assertEquals(listOf(HistoryEntity(id, 1_000L, "https://a.example/", "A")), history)

        db.bookmarkDao().insert(BookmarkEntity("https://b.example/", "B", 5L))
        db.bookmarkDao().insert(BookmarkEntity("https://b.example/", "B2", 6L))
        // A second insert with the same URL replaces the first row, so one bookmark remains, with
        // title B2 and value 6L.
        assertEquals(listOf(BookmarkEntity("https://b.example/", "B2", 6L)), db.bookmarkDao().getAll())

        val queued = DownloadEntity(0, "https://c.example/f.zip", "f.zip", null, null, "queued", 0, -1, null, null, null, 7L, null, null, false, null)
        val downloadId = db.downloadDao().insert(queued)
        // snapshot lists the queued download. After the update to completed it returns an empty
        // list, so finished rows are left out of it.
        assertEquals(listOf(queued.copy(id = downloadId)), db.downloadDao().snapshot())
        val done = queued.copy(id = downloadId, status = "completed", bytesDownloaded = 10, finishedAt = 9L, localPath = "/d/f.zip")
        db.downloadDao().update(done)
        assertEquals(done, db.downloadDao().getById(downloadId))
        assertEquals(emptyList<DownloadEntity>(), db.downloadDao().snapshot())

        val tabs = listOf(TabEntity("t2", "https://d.example/", "D", 1, false, true), TabEntity("t1", "about:blank", "", 0, true, false))
        val saved = withContext(Dispatchers.IO) {
            // replaceAll runs twice in a row; the same two rows remain, with no duplicates.
            db.tabDao().replaceAll(tabs)
            db.tabDao().replaceAll(tabs)
            db.tabDao().getAll()
        }
        // getAll returns t1 then t2, the reverse of the order they were given in.
        assertEquals(tabs.reversed(), saved)
    }

    @Test
    fun schemaCheckReportsAChangedTable() {
        val db = database()
        // Wraps Room's writable database as a SQLite connection so the callback validates the real
        // on-disk schema.
        val connection = SqliteDatabase(toSQLiteConnection(db.openHelper.writableDatabase))
        val callback = DatabaseOpenCallback(db as AppDatabase_Impl)
        assertTrue(callback.onValidateSchema(connection).isValid)
        // Dropping this index makes the history table differ from what its entity expects.
        connection.executeSql("DROP INDEX index_history_visitedAt")
        val result = callback.onValidateSchema(connection)
        assertFalse(result.isValid)
        // The message starts with the changed table and its entity class, and is shown if the
        // assertion fails.
        assertTrue(result.expectedFoundMsg, result.expectedFoundMsg.startsWith("history(dev.qki.browser.data.HistoryEntity)"))
        // The index is recreated so the shared database passes validation again for later tests.
        connection.executeSql("CREATE INDEX `index_history_visitedAt` ON `history` (`visitedAt`)")
    }
}
