/*
 * Drives the user-API music manager from a script file at filesDir/music/user_api.js. The test
 * plays the script's part by calling JsBridge methods the way the script would answer. loadSources
 * and resolveUrl run on Dispatchers.Default and each finishes only after the test answers through
 * the bridge. Meanwhile, await advances the main looper, where the WebView's work is posted. The
 * sources the script declares are filtered before they come back, and each play URL the script
 * returns is checked before resolveUrl yields it.
 */
package unnamed

import android.os.Looper
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The "user API" music sources: the user's script, run in the resolver's WebView, declares its sources and
 * answers play-URL requests through LxBridge. The WebView runs no script here, so the test answers for it.
 */
@RunWith(RobolectricTestRunner::class)
class MusicUserApiTest {
    /**
     * Work runs on Dispatchers.Default so suspended calls can wait while the test thread drives
     * the main looper.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * By default, waits until the job completes. It returns the job so callers can read
     * getCompleted, and fails with "timed out" after 60 s.
     */
    private fun <T> await(job: Deferred<T>, ready: () -> Boolean = { job.isCompleted }): Deferred<T> {
        val end = System.currentTimeMillis() + 60_000
        while (!ready()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            // Moves the looper clock 10 ms forward, so delayed main-thread tasks run as well as
            // due ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        return job
    }

    @Test
    fun theScriptsSourcesAreKeptAndItsUrlsChecked() {
        val app = RuntimeEnvironment.getApplication()
        // The script file must exist before loadSources reads it.
        File(app.filesDir, "music").mkdirs()
        File(app.filesDir, "music/user_api.js").writeText("// the user's script")
        val manager = CacheSingleton.manager!!
        val loading = scope.async { manager.loadSources() }
        // Waits only until LxBridge is registered on the cached WebView; loading itself completes
        // only after onInited below.
        await(loading) { manager.resolver.cachedWebView?.let { shadowOf(it).getJavascriptInterface("LxBridge") } != null }
        val bridge = shadowOf(manager.resolver.webView).getJavascriptInterface("LxBridge") as JsBridge
        assertTrue(shadowOf(manager.resolver.webView).lastEvaluatedJavascript.startsWith("window.__lxLoadScript("))
        // Buffers cross as Base64; a script's hex text gives its own bytes, and back.
        assertEquals("Af8=", bridge.bufferFrom("01ff", "hex"))
        assertEquals("01ff", bridge.bufferToString("Af8=", "hex"))
        // Of the three declared sources, only wy comes back, and its quality list keeps 320k and
        // drops 8d. xx, which declares musicUrl but no name, and mg, which declares only lyric,
        // are both dropped.
        bridge.onInited("""{"sources":{"wy":{"name":"WY","actions":["musicUrl"],"qualitys":["320k","8d"]},"xx":{"actions":["musicUrl"]},"mg":{"actions":["lyric"]}}}""")
        val sources = await(loading).getCompleted()
        assertEquals(listOf(UserApiSourceDef("wy", "WY", listOf("musicUrl"), listOf("320k"))), sources)

        val track = Conversation("晴天", "周杰伦", "wy", "228908", "叶惠美", "", "04:29", null, null, null, null, emptyList<TrackType>())
        // Starts one resolveUrl call, waits for its request to reach the script, then answers it
        // with the given text.
        fun resolve(answer: String): Deferred<String?> {
            val url = scope.async { manager.resolveUrl(track, false) }
            // The request goes to the script once it is registered under its id.
            val requests = manager.resolver.pendingRequests
            // Waits for exactly one pending request and for the last evaluated script to be the
            // resolve call for that request's id.
            await(url) { requests.size == 1 && shadowOf(manager.resolver.webView).lastEvaluatedJavascript.startsWith("window.__lxResolveRequest(${requests.keys.first()}, true,") }
            val id = requests.keys.single()
            bridge.resolvePromise(id, true, answer)
            return await(url)
        }
        // The quoted answer with surrounding spaces comes back as the bare URL.
        assertEquals("https://music.example/wy.mp3", resolve(" \"https://music.example/wy.mp3\" ").getCompleted())
        // An answer pointing at a private 192.168 address makes the call fail with "blocked host".
        assertEquals("blocked host", resolve("http://192.168.1.2/wy.mp3").getCompletionExceptionOrNull()!!.message)
    }
}
