package unnamed

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The settings store: dark mode and token round trip; signing out clears the token only. */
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
}
