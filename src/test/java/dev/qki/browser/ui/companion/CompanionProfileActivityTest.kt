/*
 * Drives CompanionProfileActivity against a StubServer with token p1 stored in settings. open
 * builds the screen and waits until it has loaded its companionSession, so the fields hold the
 * server's values. Saving the bot nickname finishes the screen with a confirmation toast, and a
 * second screen reads the trimmed value back. Saving an empty user nickname shows the server's
 * refusal text and leaves the screen open.
 */
package dev.qki.browser.ui.companion

import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import dev.qki.browser.R
import dev.qki.browser.stub.StubServer
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.PreferenceKeys
import unnamed.SecureDnsPresets
import unnamed.SettingsRepository

/** The companion profile against the stand-in backend: a nickname is saved, a refused one is reported. */
@RunWith(RobolectricTestRunner::class)
class CompanionProfileActivityTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("dev.qki.browser.hosts", server.origin())
        SecureDnsPresets.zones.set(null)
        runBlocking { SettingsRepository(RuntimeEnvironment.getApplication()).dataStore.edit { it[PreferenceKeys.ACCESS_TOKEN] = "p1" } }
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

    private fun open(): CompanionProfileActivity {
        val activity = Robolectric.buildActivity(CompanionProfileActivity::class.java).setup().get()
        // companionSession is set once the profile has loaded; fields typed before that could be
        // overwritten.
        waitFor { activity.companionSession != null }
        return activity
    }

    @Test
    fun theBotNicknameIsSaved() {
        val activity = open()
        // The surrounding spaces must be trimmed, as the reopened screen expects "Kiki".
        activity.binding.botNickname.setText(" Kiki ")
        activity.requireViewById<View>(R.id.companion_profile_bot_nickname_save).performClick()
        waitFor { activity.isFinishing }
        assertEquals(activity.getString(R.string.companion_nickname_saved), ShadowToast.getTextOfLatestToast())
        // A second screen loads from the server, showing the nickname was stored there and not
        // just kept in the view.
        val again = open()
        assertEquals("Kiki", again.binding.botNickname.text.toString())
    }

    @Test
    fun aRefusedNicknameShowsTheServerErrorAndStays() {
        val activity = open()
        // The user nickname field is left empty, so the server refuses the save.
        activity.requireViewById<View>(R.id.companion_profile_user_nickname_save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The toast shows the server's message as it was sent.
        assertEquals("缺少 nickname", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
