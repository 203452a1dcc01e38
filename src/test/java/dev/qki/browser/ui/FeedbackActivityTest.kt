/*
 * Exercises the feedback screens under Robolectric against a local StubServer, whose origin
 * reaches the app through the dev.qki.browser.hosts property. submit opens the new-thread dialog,
 * fills subject and body, and presses the positive button. One test follows the started
 * FeedbackDetailActivity, waits for the first message, sends a reply and waits for a second. The
 * other checks that a blank body leaves the dialog up with a toast and starts nothing.
 */
package dev.qki.browser.ui

import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import dev.qki.browser.R
import dev.qki.browser.stub.StubServer
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.SecureDnsPresets

/** Feedback against the stand-in backend: write a thread, read it back, reply; an empty body is refused. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("dev.qki.browser.hosts", server.origin())
        SecureDnsPresets.zones.set(null)
        // A fixed ANDROID_ID gives the app a known device id for this class's tests.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-feedback-1")
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("dev.qki.browser.hosts")
    }

    /**
     * Unlike the Java await helpers, this one runs all due looper tasks with idle() instead of
     * advancing the clock. It throws IllegalStateException through check once 60 s pass.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun submit(activity: FeedbackActivity, body: String): AlertDialog {
        // The !! turns a missing view into a NullPointerException, which fails the test at once.
        activity.findViewById<View>(R.id.feedback_new)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog's show listener installs the send button's check
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputEditText>(R.id.feedback_subject)!!.setText("Crash on start")
        dialog.findViewById<TextInputEditText>(R.id.feedback_body)!!.setText(body)
        // This click comes after the idle() in this method, so the check is in place. Without it,
        // an AlertDialog button would simply dismiss the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return dialog
    }

    @Test
    fun newThreadOpensAndTakesAReply() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        submit(activity, "The app closes at once")
        // The detail screen starts only after the server answers, so the intent is polled for.
        // peek leaves it queued for nextStartedActivity.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FeedbackDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(FeedbackDetailActivity::class.java, intent).setup().get()
        // The adapter is null until the thread loads, so the safe call makes the comparison false
        // until then. One item is the opening message.
        waitFor { detail.binding.list.adapter?.itemCount == 1 }
        assertEquals("Crash on start", detail.binding.title.text.toString())
        detail.binding.inputView.setText("Still happens")
        detail.binding.actionView.performClick()
        // Two items: the opening message plus the reply just sent.
        waitFor { detail.binding.list.adapter?.itemCount == 2 }
    }

    @Test
    fun emptyBodyIsRefused() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // Two spaces count as empty, so the body is trimmed before it is checked.
        val dialog = submit(activity, "  ")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.feedback_body_required), ShadowToast.getTextOfLatestToast())
        // The dialog stays open, so the user can correct the body.
        assertEquals(true, dialog.isShowing)
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }
}
