/*
 * Drives AccountAuthActivity under Robolectric against a StubServer that serves stubs/data. Setup
 * points the app at that server through the dev.qki.browser.hosts system property, clears
 * SecureDnsPresets.zones and pins the device's ANDROID_ID; teardown stops the server and clears
 * the property. Each test fills in the form and clicks a button through auth, then polls with
 * waitFor until the asynchronous request shows its outcome. Success means the screen finishes with
 * RESULT_OK and a token in settings; failure means a toast while the screen stays open.
 */
package dev.qki.browser.ui.account

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import dev.qki.browser.stub.StubServer
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.SecureDnsPresets

/** Register and sign in against the stand-in backend: the token lands in the settings store; a wrong password is told. */
@RunWith(RobolectricTestRunner::class)
class AccountAuthActivityTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("dev.qki.browser.hosts", server.origin())
        // zones is process-wide state that outlives a single test, so it is reset to null before
        // each one.
        SecureDnsPresets.zones.set(null)
        // Gives the screen a known ANDROID_ID to read instead of whatever Robolectric would
        // report.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-auth-1")
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("dev.qki.browser.hosts")
    }

    /**
     * Polls on the test thread and drains the main looper between checks so posted UI callbacks
     * run. The 10 ms sleep leaves time for work on other threads. After 60 000 ms, check throws
     * IllegalStateException("timed out").
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * register picks secondaryButton and otherwise primaryButton. The account is fixed, so a
     * sign-in finds the account that an earlier register call in the same test created.
     */
    private fun auth(register: Boolean, password: String): AccountAuthActivity {
        val activity = Robolectric.buildActivity(AccountAuthActivity::class.java).setup().get()
        activity.binding.accountInput.setText("t9@example.com")
        activity.binding.passwordInput.setText(password)
        (if (register) activity.binding.secondaryButton else activity.binding.primaryButton).performClick()
        return activity
    }

    @Test
    fun registerThenSignInStoresTheToken() {
        val registered = auth(true, "secret-pass")
        waitFor { registered.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(registered).resultCode)
        // getAccessToken is a suspend function, so runBlocking reads it from the test thread.
        val first = runBlocking { registered.settings.getAccessToken() }
        assertTrue(first.isNotBlank())
        val signedIn = auth(false, "secret-pass")
        waitFor { signedIn.isFinishing }
        val second = runBlocking { signedIn.settings.getAccessToken() }
        // The second token must differ from the first, which shows the sign-in replaced the stored
        // value rather than the test reading the one left by registration.
        assertTrue(second.isNotBlank() && second != first)
    }

    @Test
    fun wrongPasswordIsShownAndTheScreenStays() {
        val activity = auth(false, "not-my-pass")
        // The toast appears only after the server answers, so the test waits for any toast before
        // comparing its exact text.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // After the failure the primary button must be enabled again so the user can retry.
        assertTrue(activity.binding.primaryButton.isEnabled)
    }
}
