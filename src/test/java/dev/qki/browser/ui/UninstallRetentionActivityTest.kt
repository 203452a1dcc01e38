/*
 * Checks that the launcher icon's static shortcut opens UninstallRetentionActivity and that its
 * form becomes a feedback thread on a local StubServer, reached through the dev.qki.browser.hosts
 * property. shortcutTarget reads MainActivity's android.app.shortcuts metadata and parses that XML
 * for the first intent's targetClass. The test launches that class, fills body and contact in the
 * dialog it shows, submits, and follows the started FeedbackDetailActivity. No subject is typed,
 * so the detail title must equal the default subject string.
 */
package dev.qki.browser.ui

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import dev.qki.browser.MainActivity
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
import org.xmlpull.v1.XmlPullParser
import unnamed.SecureDnsPresets

/** Started from the launcher shortcut, the leaving user's form becomes a feedback thread on the stand-in backend (blank subject: the default one). */
@RunWith(RobolectricTestRunner::class)
class UninstallRetentionActivityTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("dev.qki.browser.hosts", server.origin())
        SecureDnsPresets.zones.set(null)
        // A fixed ANDROID_ID gives the app a known device id for these tests.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-uninstall-1")
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("dev.qki.browser.hosts")
    }

    /**
     * Attribute lookups in the shortcut XML use the android namespace URI, not the android:
     * prefix.
     */
    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }

    /**
     * Polls until the condition holds, running due main-looper tasks each round. After 60 s, check
     * throws IllegalStateException with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The activity the launcher icon's static shortcut (the browser window's manifest entry) starts. */
    private fun shortcutTarget(): String {
        val app = RuntimeEnvironment.getApplication()
        // GET_META_DATA is required, or metaData would be null.
        val info = app.packageManager.getActivityInfo(ComponentName(app, MainActivity::class.java), PackageManager.GET_META_DATA)
        // The meta-data value is the id of an XML resource, so getInt yields the id that getXml
        // opens.
        val xml = app.resources.getXml(info.metaData.getInt("android.app.shortcuts"))
        // Walks parser events to the end of the document and returns at the first intent start
        // tag. If none is found, error() throws.
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType == XmlPullParser.START_TAG && xml.name == "intent") return xml.getAttributeValue(ANDROID_NS, "targetClass")
        }
        error("no shortcut intent")
    }

    @Test
    fun formIsSentAsAFeedbackThread() {
        // Launching the class name parsed from the XML, rather than the class literal, proves the
        // shortcut points at the right activity.
        val launch = Intent(Intent.ACTION_VIEW).setClassName(RuntimeEnvironment.getApplication(), shortcutTarget())
        assertEquals(UninstallRetentionActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(UninstallRetentionActivity::class.java, launch).setup().get()
        // Idling lets the activity show its form dialog before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputEditText>(R.id.feedback_body)!!.setText("Too many ads")
        dialog.findViewById<TextInputEditText>(R.id.feedback_contact)!!.setText("me@example.com")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The detail screen starts only after the server accepts the thread, so the intent is
        // polled for.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(activity.getString(R.string.feedback_submit_ok), ShadowToast.getTextOfLatestToast())
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FeedbackDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(FeedbackDetailActivity::class.java, intent).setup().get()
        // One item: the thread's opening message made from the form.
        waitFor { detail.binding.list.adapter?.itemCount == 1 }
        assertEquals(activity.getString(R.string.uninstall_issue_other_default_subject), detail.binding.title.text.toString())
    }
}
