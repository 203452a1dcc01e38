/*
 * Runs MainActivity under Robolectric, loads a page, touches it and then fires a download from the
 * WebView's download listener, checking that the confirm dialog shows the name from
 * Content-Disposition and the formatted size. After the name is edited and OK pressed, the test
 * polls the download DAO until the row leaves queued and running, and checks it was stored under
 * the edited name.
 */
package unnamed

import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import dev.qki.browser.BrowserApp
import dev.qki.browser.MainActivity
import dev.qki.browser.R
import dev.qki.browser.download.DownloadEntity
import dev.qki.browser.stub.StubServer
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A file a page offers after the user touched it: the confirm dialog asks, OK queues it under the edited name. */
@RunWith(RobolectricTestRunner::class)
class DownloadConfirmTest {

    @Test
    fun pageDownloadAsksThenQueuesTheEditedName() {
        val server = StubServer.start(0, Paths.get("stubs/data"))
        try {
            val looper = shadowOf(Looper.getMainLooper())
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Waits up to 60 seconds for initialisation; on timeout the loop just ends and the
            // test goes on.
            val initDeadline = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < initDeadline) {
                if (activity.isInitialized) break
                Thread.sleep(10)
                looper.idleFor(Duration.ofMillis(10))
            }
            activity.onSearchSubmit("example.com/page")
            val page = activity.currentWebView()!!
            // An ACTION_DOWN at (1, 1) marks the page as touched before the download is offered.
            page.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            // Uses localhost with the server's port, taken after the last colon of its origin.
            val link = "http://localhost:" + server.origin().substringAfterLast(':') + "/files/sample.bin"
            // Content-Disposition gives the file name report.pdf and 2048 is the reported length.
            shadowOf(page).downloadListener.onDownloadStart(link, "UA", "attachment; filename=\"report.pdf\"", "application/pdf", 2048L)
            // Runs the posted tasks that show the dialog.
            looper.idle()

            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val name = dialog.findViewById<EditText>(R.id.download_confirm_name)!!
            assertEquals("report.pdf", name.text.toString())
            // 2048 bytes shows through the formatter as 2.0 KB.
            assertEquals(activity.getString(R.string.download_confirm_size, ByteSizeFormatter.formatBytes(2048L)),
                dialog.findViewById<TextView>(R.id.download_confirm_size)!!.text.toString())
            name.setText("renamed.pdf")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertFalse(dialog.isShowing)

            val dao = (activity.application as BrowserApp).database.downloadDao()
            var row: DownloadEntity? = null
            val doneDeadline = System.currentTimeMillis() + 60_000
            while (System.currentTimeMillis() < doneDeadline) {
                // Runs main-looper tasks so the download can move on from queued.
                looper.idle()
                row = runBlocking { dao.getAll() }.firstOrNull { it.url == link }
                // Stops once the row has a status other than queued or running.
                if (row != null && row.status != "queued" && row.status != "running") break
                Thread.sleep(20)
            }
            // The stored row carries the edited name, not the one from the header.
            assertEquals("renamed.pdf", row!!.fileName)
        } finally {
            server.stop()
        }
    }
}
