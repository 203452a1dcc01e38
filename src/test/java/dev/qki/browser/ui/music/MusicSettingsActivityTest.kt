package dev.qki.browser.ui.music

import android.os.Looper
import dev.qki.browser.R
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.MusicAudioCache

/** Music storage settings: the clear button empties the play cache and keeps downloads. */
@RunWith(RobolectricTestRunner::class)
class MusicSettingsActivityTest {
    @Test
    fun clearEmptiesThePlayCache() {
        val activity = Robolectric.buildActivity(MusicSettingsActivity::class.java).setup().get()
        val cached = File(MusicAudioCache.getPlayCacheDir(activity).apply { mkdirs() }, "kw_1.audio").apply { writeText("x") }
        val download = File(MusicAudioCache.getDownloadsDir(activity).apply { mkdirs() }, "kw_2.audio").apply { writeText("y") }
        activity.binding.clearCacheButton.performClick()
        val end = System.currentTimeMillis() + 60_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        assertEquals(activity.getString(R.string.music_storage_cache_cleared), ShadowToast.getTextOfLatestToast())
        assertTrue(!cached.exists() && download.exists())
    }
}
