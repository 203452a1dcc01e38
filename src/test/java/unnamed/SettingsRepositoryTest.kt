package unnamed

import androidx.datastore.preferences.core.edit
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The settings store: dark mode and token round trip; signing out clears the token only; the start-up copy of the dark mode keeps the stored one. */
@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    @Test
    fun roundTripAndResetClearsOnlyTheToken() = runBlocking {
        val repo = SettingsRepository(RuntimeEnvironment.getApplication())
        repo.setDarkMode(DarkMode.ON)
        repo.dataStore.edit { it[PreferenceKeys.ACCESS_TOKEN] = "token-1" }
        assertEquals(DarkMode.ON, repo.darkModeFlow.first())
        assertEquals("on", repo.preferences.getString("dark_mode", null))
        assertEquals("token-1", repo.getSettingsSnapshot())

        repo.resetSettings()
        assertEquals("", repo.getSettingsSnapshot())
        assertEquals(DarkMode.ON, repo.darkModeFlow.first())
    }

    /** A change whose caller resumes only after a later change is stored leaves the start-up copy with the stored value. */
    @Test
    fun darkModeChangesOneAfterAnotherLeaveTheStartUpCopyAgreeing() = runBlocking {
        val repo = SettingsRepository(RuntimeEnvironment.getApplication())
        repo.setDarkMode(DarkMode.OFF)
        val held = LinkedBlockingQueue<Runnable>() // the first caller's steps, run one at a time here
        val first = launch(object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) { held.add(block) }
        }) { repo.setDarkMode(DarkMode.ON) }
        val end = System.currentTimeMillis() + 60_000
        var next: Runnable? = null
        while (repo.darkModeFlow.first() != DarkMode.ON) { check(System.currentTimeMillis() < end) { "timed out" }; next?.run(); next = held.poll(10, TimeUnit.MILLISECONDS) }
        repo.setDarkMode(DarkMode.FOLLOW_SYSTEM) // while the first caller has not resumed from its store edit
        while (!first.isCompleted) { check(System.currentTimeMillis() < end) { "timed out" }; (next ?: held.poll(10, TimeUnit.MILLISECONDS))?.run(); next = null }
        assertEquals(DarkMode.FOLLOW_SYSTEM, repo.darkModeFlow.first())
        assertEquals("follow_system", repo.preferences.getString("dark_mode", null))
    }
}
