/*
 * Drives a home-screen companion card. It binds five views from the root layout, opens the
 * companion chat on tap, and fills the card from a stored settings snapshot. updateVisibility
 * hides the card when the enabled flag is off; otherwise it restarts loadCompanionInfo in the
 * given scope. That method parses the snapshot on the IO dispatcher and collects the name,
 * preview, time, unread count and hint flag into Ref holders. It then hands them to
 * CompanionHomeUpdater on the main dispatcher. reportUnlock posts an unlock report for the same
 * snapshot, and startObserving launches a CompanionUnlockCheck.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dev.qki.browser.MainActivity
import dev.qki.browser.R
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import kotlin.time.TimeSource
import org.json.JSONObject

class CompanionCard(
    @JvmField val activity: MainActivity,
    @JvmField val root: View,
    private val scope: CoroutineScope,
    private val companionRepo: SettingsRepository,
    val stateHolder: UsageLimiter,
    private val clock: TimeSource,
) {
    /**
     * Each lookup uses !!, so constructing the card throws if the root layout lacks any of these
     * ids.
     */
    @JvmField val avatarView: ImageView = root.findViewById<ImageView>(R.id.image_home_companion_avatar)!!
    @JvmField val nameView: TextView = root.findViewById<TextView>(R.id.text_home_companion_name)!!
    @JvmField val timeView: TextView = root.findViewById<TextView>(R.id.text_home_companion_time)!!
    @JvmField val previewView: TextView = root.findViewById<TextView>(R.id.text_home_companion_preview)!!
    @JvmField val unreadView: TextView = root.findViewById<TextView>(R.id.text_home_companion_unread)!!

    /**
     * Holds the running load so the next updateVisibility call can cancel it before launching a
     * new one.
     */
    private var refreshJob: Job? = null
    @JvmField var hasLoaded = false
    /**
     * Last unread count computed by loadCompanionInfo, written just before the main-thread update
     * is dispatched.
     */
    private var unreadCount: Int = 0

    init {
        root.setOnClickListener { activity.startActivity(android.content.Intent(activity, dev.qki.browser.ui.companion.CompanionChatActivity::class.java)) }
    }

    fun updateVisibility() {
        val shouldEnabled = AdBlockUtils.getSettings(activity).enabled
        if (!shouldEnabled) {
            root.visibility = View.GONE
        } else {
            refreshJob?.cancel()
            refreshJob = scope.launch { loadCompanionInfo() }
        }
    }

    suspend fun loadCompanionInfo() {
        val settingsSnapshot = companionRepo.getSettingsSnapshot()
        // The values live in Ref holders so the same mutable objects can be passed to
        // CompanionHomeUpdater. They start as the official name, the welcome preview, an empty
        // time, zero unread and the hint shown.
        val nameRef = Ref.ObjectRef<String>()
        nameRef.element = activity.getString(R.string.companion_official_name)
        val previewRef = Ref.ObjectRef<String>()
        previewRef.element = activity.getString(R.string.companion_welcome_preview)
        val timeRef = Ref.ObjectRef<String>()
        timeRef.element = ""
        val unreadRef = Ref.IntRef()
        val showHintRef = Ref.BooleanRef()
        showHintRef.element = true

        // A blank snapshot skips parsing entirely, leaving every default in place.
        if (!StringUtils.isBlank(settingsSnapshot)) {
            // Any exception from parsing or the field reads is caught, so a malformed snapshot
            // keeps whatever values were set before the failure.
            runCatching {
                    val companionInfo = withContext(Dispatchers.IO) {
                        CompanionJsonParser.parseHome(settingsSnapshot)
                    }
                    val companionName = companionInfo.name
                    nameRef.element = if (StringUtils.isBlank(companionName)) nameRef.element else companionName
                    unreadRef.element = companionInfo.unreadCount
                    showHintRef.element = companionInfo.showWelcomeHint
                    val lastMessage = companionInfo.lastMessage
                    // A last message is shown only when the hint is off. Otherwise the card shows
                    // the welcome card preview with no time and zero unread, even if the parsed
                    // unread count was higher.
                    if (lastMessage != null && !showHintRef.element) {
                        previewRef.element = lastMessage.content
                        timeRef.element = formatRelativeTime(lastMessage.createdAt)
                    } else {
                        previewRef.element = activity.getString(R.string.companion_welcome_card_preview)
                        timeRef.element = ""
                        unreadRef.element = 0
                    }
                }
        }

        unreadCount = unreadRef.element
        // The UI update runs on the main dispatcher, and this suspend call waits for it to finish.
        withContext(Dispatchers.Main, CompanionHomeUpdater(this, nameRef, previewRef, timeRef, unreadRef, showHintRef, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Returns an empty string when createdAt is not a valid ISO-8601 instant. Ages under a minute,
     * including timestamps in the future, read as just now. An age of 45 minutes gives the minutes
     * text with 45; 150 minutes gives the hours text with 2 because of integer division.
     */
    private fun formatRelativeTime(createdAt: String): String =
        runCatching {
            val dt = Instant.parse(createdAt)
            val timeLevel = ChronoUnit.MINUTES.between(dt, Instant.now())
            val android: Context = activity
            when {
                timeLevel < 1L -> android.getString(R.string.companion_time_just_now)
                timeLevel < 60L -> android.getString(R.string.companion_time_minutes, timeLevel.toInt())
                timeLevel < 1440L -> android.getString(R.string.companion_time_hours, (timeLevel / 60L).toInt())
                else -> {
                    val dt2 = dt.atZone(ZoneId.systemDefault()).toLocalDate()
                    val dt3 = Instant.now().atZone(ZoneId.systemDefault()).toLocalDate()
                    val n = ChronoUnit.DAYS.between(dt2, dt3).toInt()
                    android.getString(R.string.companion_time_days, if (n < 1) 1 else n)
                }
            }
        }.getOrElse { "" }

    /**
     * Does nothing unless the page result is unlocked and a non-blank snapshot exists. The
     * timestamp is the client unlock time when positive, otherwise the current time; both are
     * ISO-8601 UTC strings from Instant.toString.
     */
    suspend fun reportUnlock(unlockState: PageResult) {
        if (!unlockState.unlocked) return
        val companionSettings = companionRepo.getSettingsSnapshot()
        if (StringUtils.isBlank(companionSettings)) return
        val abflSource = unlockState.clientUnlockedAtMs
        val instantStr = if (abflSource > 0L) Instant.ofEpochMilli(abflSource).toString() else Instant.now().toString()
        // Failures while building or posting the JSON body are swallowed, so the caller gets no
        // signal that the report was not sent.
        runCatching {
                val pageLoadCount = unlockState.pageCount
                val browseSeconds = unlockState.browseSeconds
                val jsonObject = JSONObject()
                    .put("page_load_success_count", pageLoadCount)
                    .put("browse_seconds", browseSeconds)
                    .put("client_unlocked_at", instantStr)
                AdBlockUtils.postJson("/api/v1/companion/unlock", jsonObject, companionSettings, 8)
            }
    }

    fun startObserving(shouldOpenPanel: Boolean) {
        // Settings are read on the calling thread before the coroutine starts, and the check then
        // runs in the card's scope.
        val settings = AdBlockUtils.getSettings(activity)
        scope.launch { CompanionUnlockCheck(this@CompanionCard, settings, shouldOpenPanel).check() }
    }
}
