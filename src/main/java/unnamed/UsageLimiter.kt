/*
 * Tracks qualifying page loads and active browsing time in DataStore and sets an unlocked flag
 * once both reach their thresholds. setActive starts and stops timing. recordElapsedTime adds the
 * realtime elapsed since the last settlement to browseMs. isUrlEligible counts a load and then
 * calls tryConsume. tryConsume settles pending time, reads the totals through loadSettings, and on
 * success stores the unlock time and resets both counters. Timing state lives in memory, and the
 * totals live in DataStore.
 */
package unnamed

import android.os.SystemClock
import androidx.datastore.preferences.core.edit
import dev.qki.browser.MainActivity
import kotlinx.coroutines.flow.first
import unnamed.MetricKeys.browseMs
import unnamed.MetricKeys.clientUnlockedAtMs
import unnamed.MetricKeys.pageLoadSuccessCount
import unnamed.MetricKeys.unlocked

class UsageLimiter(activity: MainActivity) {
    var active = false
    /**
     * This is the elapsedRealtime of the last settlement, and 0 means no timing is in progress.
     */
    private var lastActiveTime = 0L

    private val dataStore = activity.applicationContext.dataStore

    /**
     * 尝试解锁：尚未解锁且页面加载数、浏览秒数都达到要求时，记录解锁并返回 true。
     * 要求值小于 1 时按 1 处理。
     */
    suspend fun tryConsume(minPages: Int, minSeconds: Int): Boolean {
        // Pending time is settled first so the seconds check includes the current active session.
        recordElapsedTime()
        val current = loadSettings()
        if (current.unlocked) return false

        // Values below 1 are raised to 1, so for example a minPages of 0 still requires one
        // counted page.
        val requiredPages = if (minPages < 1) 1 else minPages
        val requiredSeconds = if (minSeconds < 1) 1 else minSeconds

        // browseSeconds is truncated to whole seconds, so 59_999 ms reads as 59 and a requirement
        // of 60 is not yet met.
        if (current.pageCount < requiredPages || current.browseSeconds < requiredSeconds) return false

        val unlockTime = System.currentTimeMillis()
        dataStore.edit { prefs ->
            prefs[clientUnlockedAtMs] = unlockTime
            prefs[unlocked] = true
            prefs[pageLoadSuccessCount] = 0
            prefs[browseMs] = 0L
        }
        return true
    }

    suspend fun recordElapsedTime() {
        if (active && lastActiveTime > 0) {
            val diff = (SystemClock.elapsedRealtime() - lastActiveTime).coerceAtLeast(0)
            // The timer restarts from now, so the next call counts only the time after this
            // settlement.
            lastActiveTime = SystemClock.elapsedRealtime()
            if (diff > 0) {
                dataStore.edit { prefs ->
                    prefs[browseMs] = (prefs[browseMs] ?: 0L) + diff
                }
            }
        }
    }

    /**
     * 增加页面加载成功计数（仅对符合条件的 URL 计数），随后尝试解锁。
     */
    suspend fun isUrlEligible(url: String, isMainFrame: Boolean, isPrivate: Boolean, minPages: Int, minSeconds: Int): Boolean {
        // Only main-frame, non-private http or https loads are counted.
        if (!isMainFrame || isPrivate) return false
        if (StringUtils.isBlank(url)) return false
        if (!url.startsWith("http://", ignoreCase = true) && !url.startsWith("https://", ignoreCase = true)) return false

        val current = loadSettings()
        // Once unlocked, loads are no longer counted and the method returns false.
        if (current.unlocked) return false

        dataStore.edit { prefs ->
            prefs[pageLoadSuccessCount] = (prefs[pageLoadSuccessCount] ?: 0) + 1
        }
        return tryConsume(minPages, minSeconds)
    }

    /**
     * 设置激活状态。如果之前未激活且现在需要激活，会记录开始激活时间；
     * 如果之前已激活且现在需要失活，会先结算已浏览的时间。
     * @return 处于激活状态且本次满足条件完成解锁时返回 true。
     */
    suspend fun setActive(newActive: Boolean, minPages: Int, minSeconds: Int): Boolean {
        // An unchanged state leaves the timer untouched, and an active caller only re-checks the
        // unlock.
        if (newActive == active) {
            return if (newActive) tryConsume(minPages, minSeconds) else false
        }
        if (active) {
            // 之前是激活状态，现在关闭，结算时间
            recordElapsedTime()
        }
        active = newActive
        // Setting this to 0 when inactive stops recordElapsedTime from adding any time.
        lastActiveTime = if (newActive) SystemClock.elapsedRealtime() else 0
        
        return if (newActive) tryConsume(minPages, minSeconds) else false
    }

    suspend fun loadSettings(): PageResult {
        val prefs = dataStore.data.first()
        return PageResult(
            prefs[pageLoadSuccessCount] ?: 0,
            prefs[clientUnlockedAtMs] ?: 0L,
            ((prefs[browseMs] ?: 0L) / 1_000).toInt(),
            prefs[unlocked] ?: false,
        )
    }
}
