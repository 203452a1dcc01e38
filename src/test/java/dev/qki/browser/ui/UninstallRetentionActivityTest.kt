package dev.qki.browser.ui

import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import dev.qki.browser.R
import dev.qki.browser.stub.StubServer
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The leaving user's form becomes a feedback thread on the stand-in backend (blank subject: the default one). */
@RunWith(RobolectricTestRunner::class)
class UninstallRetentionActivityTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("dev.qki.browser.hosts", server.origin())
        SecureDnsPresets.zones.set(null)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-uninstall-1")
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("dev.qki.browser.hosts")
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun formIsSentAsAFeedbackThread() {
        val activity = Robolectric.buildActivity(UninstallRetentionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputEditText>(R.id.feedback_body)!!.setText("Too many ads")
        dialog.findViewById<TextInputEditText>(R.id.feedback_contact)!!.setText("me@example.com")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(activity.getString(R.string.feedback_submit_ok), ShadowToast.getTextOfLatestToast())
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FeedbackDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(FeedbackDetailActivity::class.java, intent).setup().get()
        waitFor { detail.binding.list.adapter?.itemCount == 1 }
        assertEquals(activity.getString(R.string.uninstall_issue_other_default_subject), detail.binding.title.text.toString())
    }
}
