/*
 * Exercises MusicSettingsActivity in two ways. Clearing the cache must delete a file in the
 * play-cache directory and keep one in the downloads directory. Importing a source script must
 * refuse an http URL, then write the https copy to music/user_api.js. Robolectric's WebView runs
 * no JavaScript, so the test calls the LxBridge interface's onInited with one source itself and
 * expects the import toast to report that count. The import test starts its own StubServer in a
 * try/finally, so the server and hosts property are released even when an assertion fails.
 */
package dev.qki.browser.ui.music

import android.os.Looper
import android.view.View
import android.widget.EditText
import dev.qki.browser.R
import dev.qki.browser.stub.StubServer
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.CacheSingleton
import unnamed.JsBridge
import unnamed.MusicAudioCache

/** Music settings: the clear button empties the play cache and keeps downloads; a source script is imported. */
@RunWith(RobolectricTestRunner::class)
class MusicSettingsActivityTest {
    @Test
    fun clearEmptiesThePlayCache() {
        val activity = Robolectric.buildActivity(MusicSettingsActivity::class.java).setup().get()
        // Both directories are created first, since they may not exist in a fresh test
        // application.
        val cached = File(MusicAudioCache.getPlayCacheDir(activity).apply { mkdirs() }, "kw_1.audio").apply { writeText("x") }
        val download = File(MusicAudioCache.getDownloadsDir(activity).apply { mkdirs() }, "kw_2.audio").apply { writeText("y") }
        activity.binding.clearCacheButton.performClick()
        // Any toast ends the wait; its text is asserted separately, so a wrong message fails
        // clearly instead of timing out.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.music_storage_cache_cleared), ShadowToast.getTextOfLatestToast())
        assertTrue(!cached.exists() && download.exists())
    }

    /**
     * Polls with 10 ms of real sleep plus 10 ms of looper time per round and fails after 60 s.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    @Test
    fun aSourceScriptIsImportedOverHttpsOnlyAndItsSourcesLoaded() {
        val server = StubServer.start(0, Paths.get("stubs/data"))
        System.setProperty("dev.qki.browser.hosts", server.origin())
        try {
            val activity = Robolectric.buildActivity(MusicSettingsActivity::class.java).setup().get()
            // Read after the activity is built, which is what the test relies on to have
            // CacheSingleton.manager set up.
            val resolver = CacheSingleton.manager!!.resolver
            val script = File(CacheSingleton.manager!!.context.filesDir, "music/user_api.js")
            fun import(url: String) {
                // Resetting toasts means the wait below only sees the toast from this import.
                ShadowToast.reset()
                activity.findViewById<EditText>(R.id.music_script_url)!!.setText(url)
                activity.findViewById<View>(R.id.music_script_import)!!.performClick()
            }
            import("http://scripts.example/files/user_api.js")
            // The plain-http import must fail and leave no script file behind.
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(activity.getString(R.string.music_script_failed), ShadowToast.getTextOfLatestToast())
            assertFalse(script.exists())

            import("https://scripts.example/files/user_api.js")
            // The WebView runs no script here: once the script is handed to it, the test declares its sources as the script would.
            waitFor { resolver.cachedWebView?.let { shadowOf(it).lastEvaluatedJavascript?.startsWith("window.__lxLoadScript(") } == true }
            // The saved script must match, byte for byte as text, the file the server served from
            // stubs/data.
            assertEquals(File("stubs/data/files/user_api.js").readText(), script.readText())
            (shadowOf(resolver.webView).getJavascriptInterface("LxBridge") as JsBridge)
                .onInited("""{"sources":{"wy":{"name":"Stand-in","actions":["musicUrl"],"qualitys":["128k","320k"]}}}""")
            // The count 1 matches the single "wy" source declared in the JSON passed to onInited.
            waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.music_script_imported, 1) }
        } finally {
            // Runs even on failure, so no other test inherits this server or the hosts property.
            server.stop()
            System.clearProperty("dev.qki.browser.hosts")
        }
    }
}
