/*
 * Lists and deletes the companion's memories from a StubServer. Setup signs in with token m1 and
 * posts two messages straight to the server, each of which gives the companion a name to remember.
 * The test waits for two rows and reads their values after a forced layout. It then deletes the
 * first through its row button and the confirm dialog's positive button, and checks that only the
 * second is left.
 */
package dev.qki.browser.ui.companion

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.edit
import dev.qki.browser.R
import dev.qki.browser.stub.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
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
import unnamed.PreferenceKeys
import unnamed.SecureDnsPresets
import unnamed.SettingsRepository

/** The companion's memories from the stand-in backend: listed, one deleted after confirming. */
@RunWith(RobolectricTestRunner::class)
class CompanionMemoriesActivityTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("dev.qki.browser.hosts", server.origin())
        SecureDnsPresets.zones.set(null)
        runBlocking { SettingsRepository(RuntimeEnvironment.getApplication()).dataStore.edit { it[PreferenceKeys.ACCESS_TOKEN] = "m1" } }
        for (text in listOf("my name is Ann", "call me Bo")) { // the companion learns a name from each
            val c = URL(server.origin() + "/api/v1/companion/messages").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Authorization", "Bearer m1")
            c.outputStream.use { it.write("{\"content\":\"$text\"}".toByteArray()) }
            // Both seed messages must be accepted, or there would be nothing to list.
            check(c.responseCode == 200)
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("dev.qki.browser.hosts")
        SecureDnsPresets.zones.set(null)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * measure and layout make the RecyclerView create child views. Each row's value text is read
     * in list order.
     */
    private fun values(activity: CompanionMemoriesActivity): List<String> {
        val list = activity.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.text_memory_value).text.toString() }
    }

    @Test
    fun listsMemoriesAndDeletesOne() {
        val activity = Robolectric.buildActivity(CompanionMemoriesActivity::class.java).setup().get()
        waitFor { activity.adapter.itemCount == 2 }
        // Memories come back in the order the names were sent.
        assertEquals(listOf("Ann", "Bo"), values(activity))

        activity.binding.recyclerView.getChildAt(0).requireViewById<android.view.View>(R.id.button_memory_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.adapter.itemCount == 1 }
        // After the delete, only the second name remains.
        assertEquals(listOf("Bo"), values(activity))
    }
}
