/*
 * Drives DownloadsActivity under Robolectric against a StubServer that serves stubs/data. Rows are
 * written straight into the app database's download DAO. Each test starts with the table emptied
 * and a new server running, inserts its rows and builds the screen. until() then idles the main
 * looper and sleeps in turn until the list, a row's status or the stored rows reach the expected
 * state, and after 60 s it fails with all rows in the message. Options are chosen through
 * RoboMenuItem ids and row menus through ShadowPopupMenu, and status strings in the DAO are the
 * measure of progress.
 */
package dev.qki.browser.ui

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import dev.qki.browser.BrowserApp
import dev.qki.browser.R
import dev.qki.browser.download.DownloadEntity
import dev.qki.browser.stub.StubServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import unnamed.DownloadCoordinator

/** The downloads screen: rows with progress, search, row actions, add by URL, clear finished. */
@RunWith(RobolectricTestRunner::class)
class DownloadsActivityTest {
    private lateinit var server: StubServer
    /**
     * This is a getter, so every use fetches the DAO from the running test's application.
     */
    private val dao get() = (RuntimeEnvironment.getApplication() as BrowserApp).database.downloadDao()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        // Rows left by earlier tests are deleted one by one, so the row counts start at zero.
        runBlocking { dao.getAll().forEach { dao.delete(it.id) } }
    }

    @After
    fun stop() = server.stop()

    private fun url(path: String) = "http://localhost:" + server.origin().substringAfterLast(':') + path

    /**
     * Every row points at sample.bin with its own name in the query, so the URLs differ between
     * rows. The value returned is the id the DAO assigns, which status() and getById take later.
     */
    private fun insert(name: String, status: String, done: Long = 0, total: Long = -1, path: String? = null) = runBlocking {
        dao.insert(DownloadEntity(url = url("/files/sample.bin?n=$name"), fileName = name, status = status,
            bytesDownloaded = done, totalBytes = total, localPath = path, createdAt = System.currentTimeMillis()))
    }

    private fun screen() = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()

    /** Runs the main looper until [done] holds (60 s at most). */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        // On timeout the error carries every stored row, which shows the state that was never
        // reached.
        throw AssertionError(runBlocking { dao.getAll() }.toString())
    }

    private fun rows(activity: DownloadsActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.downloads_list)!!
        // A 1000 by 4000 layout gives the RecyclerView room to create a child view for each row
        // before they are read.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun title(v: View) = v.findViewById<TextView>(R.id.download_title)!!.text.toString()

    private fun row(activity: DownloadsActivity, name: String) =
        rows(activity).first { it.let(::title) == name }

    private fun status(id: Long) = runBlocking { dao.getById(id) }?.status

    @Test
    fun listShowsProgressAndSearchFilters() {
        insert("movie.mp4", "paused", 512, 1024)
        insert("notes.txt", "queued", 256, 1024)
        val activity = screen()
        until { rows(activity).size == 2 }
        // notes.txt has 256 of 1024 bytes, a quarter, and the bar reads 250, a quarter of 1000.
        assertEquals(250, row(activity, "notes.txt").findViewById<ProgressBar>(R.id.download_progress)!!.progress)
        // Item 1 opens the search field, and the text typed into it filters the rows without any
        // waiting.
        activity.onOptionsItemSelected(RoboMenuItem(1))
        activity.findViewById<EditText>(R.id.downloads_search)!!.setText("movie")
        assertEquals(listOf("movie.mp4"), rows(activity).map { title(it) })
    }

    @Test
    fun addByUrlDownloadsTheFile() {
        val activity = screen()
        // Item 0 opens the add dialog, which exists only after the looper has run.
        activity.onOptionsItemSelected(RoboMenuItem(0))
        looper.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.download_add_url)!!.setText(url("/files/sample.bin?n=add"))
        dialog.findViewById<EditText>(R.id.download_add_name)!!.setText("mine.bin")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The row must reach completed under the typed name, so the file was fetched from the
        // server.
        until { runBlocking { dao.getAll() }.any { it.fileName == "mine.bin" && it.status == "completed" } }
        activity.refreshList(true) // as pulling the list down does: the refresh right after the request may run before the row is stored
        until { rows(activity).any { title(it) == "mine.bin" } }
    }

    @Test
    fun rowActionsPauseResumeRetryCancelRenameDelete() {
        val queued = insert("q.bin", "queued")
        val failed = insert("f.bin", "failed")
        val paused = insert("p.bin", "paused")
        val done = insert("d.bin", "completed")
        val activity = screen()
        until { rows(activity).size == 4 }
        // The action button works by status: a queued row pauses, and paused or failed rows run on
        // to completed.
        row(activity, "q.bin").findViewById<View>(R.id.download_action)!!.performClick()
        until { status(queued) == "paused" }
        row(activity, "p.bin").findViewById<View>(R.id.download_action)!!.performClick()
        until { status(paused) == "completed" }
        row(activity, "f.bin").findViewById<View>(R.id.download_action)!!.performClick()
        until { status(failed) == "completed" }
        row(activity, "q.bin").performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Popup item 5 cancels the queued row.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(5))
        until { status(queued) == "cancelled" }
        row(activity, "d.bin").performLongClick()
        val rowMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Popup item 3 on the completed row opens the rename dialog.
        shadowOf(rowMenu).onMenuItemClickListener.onMenuItemClick(rowMenu.menu.findItem(3))
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        (rename.findViewById<View>(android.R.id.custom) as? EditText ?: findEdit(rename.window!!.decorView))!!.setText("renamed.bin")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { runBlocking { dao.getById(done) }!!.fileName == "renamed.bin" }
        until { rows(activity).any { title(it) == "renamed.bin" } }
        row(activity, "renamed.bin").findViewById<View>(R.id.download_delete)!!.performClick()
        // Deleting removes the stored row, so getById returns null, and the list drops from four
        // rows to three.
        until { status(done) == null && rows(activity).size == 3 }
    }

    @Test
    fun resumeContinuesThePartFileWithARangeRequest() {
        val app = RuntimeEnvironment.getApplication()
        val published = ByteArrayOutputStream()
        shadowOf(app.contentResolver).setNextDatabaseIdForInserts(0)
        // published captures the bytes written to the Downloads URI ending in /1, which the final
        // check compares.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), published)
        val onDisk = ByteArray(40) { 'x'.code.toByte() }
        // The part file holds 40 bytes of x, and the row records 40 of 67 bytes done, pointing at
        // that file.
        val part = File(DownloadCoordinator.getDownloadDir(app), "part.bin").apply { writeBytes(onDisk) }
        val id = insert("part.bin", "paused", 40, 67, part.path)
        val activity = screen()
        until { rows(activity).size == 1 }
        row(activity, "part.bin").findViewById<View>(R.id.download_action)!!.performClick()
        until { status(id) == "completed" }
        // The 40 bytes on disk stay; only bytes 40- came from the server.
        val payload = Files.readAllBytes(Paths.get("stubs/data/files/sample.bin"))
        // A full refetch would have published sample.bin's own first 40 bytes in place of the x
        // bytes.
        assertArrayEquals(onDisk + payload.copyOfRange(40, payload.size), published.toByteArray())
    }

    /**
     * A depth-first search that returns the first EditText found under a view, or null.
     */
    private fun findEdit(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEdit(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun clearFinishedRemovesFinishedRows() {
        insert("d.bin", "completed")
        insert("f.bin", "failed")
        insert("p.bin", "paused")
        val activity = screen()
        until { rows(activity).size == 3 }
        // Item 2 removes the finished rows: completed and failed go, and paused stays.
        activity.onOptionsItemSelected(RoboMenuItem(2))
        until { rows(activity).map { title(it) } == listOf("p.bin") }
    }

    @Test
    fun selectedRowsAreCleared() {
        insert("a.bin", "completed")
        insert("b.bin", "paused")
        val activity = screen()
        until { rows(activity).size == 2 }
        row(activity, "a.bin").performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Popup item 0 selects a.bin, option 3 clears the selected rows, and the dialog's positive
        // button confirms it.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(0))
        activity.onOptionsItemSelected(RoboMenuItem(3))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only b.bin, which was not selected, remains stored.
        until { runBlocking { dao.getAll() }.map { it.fileName } == listOf("b.bin") }
    }
}
