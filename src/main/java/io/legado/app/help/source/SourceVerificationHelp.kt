/*
 * Lets the rule engine open a verification page and, through getVerificationResult, block until
 * that page reports back. The calling thread clears the old result, starts the activity and waits
 * on lock. setResult, called with the key that putExtras put on the intent, stores the result and
 * wakes the waiter. Results are keyed by source key, so two waits for one source share a single
 * slot.
 */
package io.legado.app.help.source

import android.content.Intent
import dev.qki.browser.novel.EngineHost
import io.legado.app.data.entities.BaseSource
import java.util.concurrent.ConcurrentHashMap
import unnamed.SourceVerificationCallback

/**
 * Shows a source's page in SourceVerifyActivity (through EngineHost) and hands the page result
 * back to the waiting engine thread.
 */
object SourceVerificationHelp {

    /**
     * Five minutes (300000 ms) before a wait gives up.
     */
    private const val WAIT_MILLIS = 5 * 60 * 1000L
    private val results = ConcurrentHashMap<String, String>()
    private val lock = Object()

    /**
     * This is the key sent to the activity as "verificationKey"; setResult must be called with it
     * to end the wait.
     */
    private fun getKey(source: BaseSource) = "${source.getKey()}_verificationResult"

    /** Blocks until the activity sets a result; not allowed while verification is suppressed (searches). */
    fun getVerificationResult(
        source: BaseSource?,
        url: String,
        title: String,
        useBrowser: Boolean,
        refetchAfterSuccess: Boolean = true,
    ): String {
        requireNotNull(source) { "getVerificationResult parameter source cannot be null" }
        // Throws IllegalStateException when interactive verification is off, instead of opening a
        // page.
        check(EngineHost.allowInteractiveVerification) { "需要验证：$title" }
        val key = getKey(source)
        // Clears a result left from an earlier run, so the loop below waits for this page's
        // answer.
        results.remove(key)
        EngineHost.startVerificationActivity {
            SourceVerificationCallback(source, url, title, useBrowser, refetchAfterSuccess).invoke(this)
        }
        val deadline = System.currentTimeMillis() + WAIT_MILLIS
        synchronized(lock) {
            // The check runs under lock, and setResult's notifyAll needs that same lock, which
            // wait releases. So a result stored between the check and the wait still wakes this
            // thread, and the loop also covers spurious wakeups.
            while (!results.containsKey(key)) {
                val left = deadline - System.currentTimeMillis()
                // Time left is recomputed after each wakeup, so the total wait stays within
                // WAIT_MILLIS.
                if (left <= 0) throw IllegalStateException("验证超时：$title")
                lock.wait(left)
            }
        }
        // Taking the result out leaves the slot empty for the next call.
        return results.remove(key).orEmpty()
    }

    fun startBrowser(source: BaseSource?, url: String, title: String) {
        requireNotNull(source) { "startBrowser parameter source cannot be null" }
        // Unlike getVerificationResult, this returns silently when interactive verification is
        // off.
        if (!EngineHost.allowInteractiveVerification) return
        EngineHost.startVerificationActivity {
            SourceVerificationCallback(source, url, title, true, false).invoke(this)
        }
    }

    fun setResult(key: String, result: String?) {
        // ConcurrentHashMap rejects null values; storing "" instead keeps the waiter's containsKey
        // check true.
        results[key] = result.orEmpty()
        synchronized(lock) { lock.notifyAll() }
    }

    /** Puts the verification extras on the activity's intent: the page title is the one the rule passed. */
    @JvmStatic
    @JvmName("a")
    fun putExtras(
        url: String,
        title: String,
        source: BaseSource,
        useBrowser: Boolean?,
        refetchAfterSuccess: Boolean?,
        intent: Intent,
    ): Intent = intent
        .putExtra("url", url)
        .putExtra("title", title)
        .putExtra("sourceOrigin", source.getKey())
        .putExtra("verificationKey", getKey(source))
        .putExtra("useBrowser", useBrowser ?: true)
        .putExtra("refetchAfterSuccess", refetchAfterSuccess ?: true)
}
