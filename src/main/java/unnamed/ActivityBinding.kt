/*
 * A single class whose eight untyped slots change meaning with the constructor that built it. The
 * slots serve as view holders, as a camera provider that caches per-camera info and binds use
 * cases to lifecycles, as the invite and reward screen controller, or as a camera session factory.
 * Every method casts the slots to the types its own role expects, so calling a method meant for
 * another role throws ClassCastException. Camera methods share the lock monitor and the
 * cameraInfoCache and boundKeys collections. The invite methods draw on the RewardActivity in lock
 * and the InviteViews in binding, and they launch coroutines in the activity's scope.
 */
package unnamed

import android.content.Context
import android.os.Trace
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText

import dev.qki.browser.R
import dev.qki.browser.ui.RewardActivity
import dev.qki.browser.ui.SafeRecyclerView

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.concurrent.ScheduledExecutorService

import kotlinx.coroutines.launch

class ActivityBinding {
    /**
     * The lock slot is a private monitor in the camera-provider role, the RewardActivity in the
     * invite role, and a root view or switch in the view roles.
     */
    @JvmField
    val lock: Any?

    @JvmField
    var defaultMode: Any? = null

    /**
     * The cameraInfoCache slot holds the key-to-ProxyDelegate map for the provider, the withdraw
     * network string for the invite screen, and CameraSettings for sessions.
     */
    @JvmField
    var cameraInfoCache: Any? = null

    /**
     * The boundKeys slot holds the binding keys added by bindToLifecycle and later read by
     * unbindAll. In other roles it holds a string, a SessionTracker or a toolbar.
     */
    @JvmField
    var boundKeys: Any? = null

    /**
     * The binding slot holds InviteViews in the invite role and CameraMetadataCache in the session
     * role, which createSession reads back.
     */
    @JvmField
    var binding: Any? = null

    /**
     * The cameraInstance slot holds the camera target that attachCamera installs and the camera
     * methods cast back. The invite constructor puts the InviteApi here.
     */
    @JvmField
    var cameraInstance: Any? = null

    /**
     * The useCaseManager slot holds the CameraUseCaseManager for the provider, the current invite
     * link for the invite screen, and CameraInfoCache for sessions.
     */
    @JvmField
    var useCaseManager: Any? = null

    /**
     * The context slot holds the Context set by attachCamera, the invite code on the invite
     * screen, or the SessionOptions pair for sessions.
     */
    @JvmField
    var context: Any? = null

    @JvmField
    var entries: Any? = null

    /**
     * Each view-holder constructor stores its views in the slots in its own order, so the same
     * slot holds a different view depending on which constructor ran. The root always goes into
     * lock.
     */
    constructor(
        root: LinearLayout?,
        btnInviteCopyCode: MaterialButton?,
        etUsdtAddress: TextInputEditText?,
        rvFriends: SafeRecyclerView?,
        rvUsdtLogs: LinearLayout?,
        tvWithdrawStatsHint: TextView?,
        tvInviteLogEmpty: TextView?,
        tvWithdrawHistoryTitle: MaterialToolbar?
    ) {
        this.lock = root
        this.binding = btnInviteCopyCode
        this.defaultMode = etUsdtAddress
        this.cameraInstance = rvFriends
        this.useCaseManager = rvUsdtLogs
        this.cameraInfoCache = tvWithdrawStatsHint
        this.context = tvInviteLogEmpty
        this.boundKeys = tvWithdrawHistoryTitle
    }

    constructor(
        root: LinearLayout?,
        btnInviteCopyCode: MaterialButton?,
        etInviteCode: EditText?,
        etUsdtAddress: ProgressBar?,
        rvFriends: SafeRecyclerView?,
        rvUsdtLogs: TextView?,
        tvWithdrawStatsHint: TextView?,
        tvInviteLogEmpty: MaterialToolbar?
    ) {
        this.lock = root
        this.binding = btnInviteCopyCode
        this.cameraInstance = etInviteCode
        this.defaultMode = etUsdtAddress
        this.useCaseManager = rvFriends
        this.cameraInfoCache = rvUsdtLogs
        this.context = tvWithdrawStatsHint
        this.boundKeys = tvInviteLogEmpty
    }

    constructor(
        root: LinearLayout?,
        btnInviteCopyCode: MaterialButton?,
        etWithdrawUsdt: MaterialButton?,
        etWithdrawCode: EditText?,
        tvWithdrawPending: EditText?,
        tvWithdrawFailed: ImageView?,
        tvWithdrawSuccess: TextView?,
        tvWithdrawHistoryTitle: MaterialToolbar?
    ) {
        this.lock = root
        this.binding = btnInviteCopyCode
        this.defaultMode = etWithdrawUsdt
        this.cameraInstance = etWithdrawCode
        this.useCaseManager = tvWithdrawPending
        this.context = tvWithdrawFailed
        this.cameraInfoCache = tvWithdrawSuccess
        this.boundKeys = tvWithdrawHistoryTitle
    }

    /**
     * Camera provider setup. Lock is a fresh private monitor, cameraInfoCache maps camera keys to
     * ProxyDelegate, and boundKeys collects the keys bound by bindToLifecycle. The other slots
     * stay null until attachCamera or another caller sets them.
     */
    constructor() {
        this.lock = Any()
        this.defaultMode = DefaultModes.INITIAL
        this.cameraInfoCache = HashMap<Any?, Any?>()
        this.boundKeys = HashSet<Any?>()
    }

    /**
     * Only the four switches and the first four text views are kept here. The root, the buttons,
     * the rows and the last three text views are not stored.
     */
    constructor(
        root: LinearLayout?,
        btnInviteBack: ImageButton?,
        btnRewardBack: ImageButton?,
        ledDownload: LinearLayout?,
        ledUninstall: LinearLayout?,
        ledBackup: LinearLayout?,
        ledFacebook: SwitchMaterial?,
        ledInstagram: SwitchMaterial?,
        ledTwitter: SwitchMaterial?,
        ledYouTube: SwitchMaterial?,
        video: TextView?,
        inviteHeroRules: TextView?,
        inviteFriendsEmpty: TextView?,
        logoFacebook: TextView?,
        logoInstagram: TextView?,
        logoTwitter: TextView?
    ) {
        this.lock = ledFacebook
        this.binding = ledInstagram
        this.defaultMode = ledTwitter
        this.cameraInstance = ledYouTube
        this.cameraInfoCache = video
        this.useCaseManager = inviteHeroRules
        this.context = inviteFriendsEmpty
        this.boundKeys = logoFacebook
    }

    /**
     * The link, code and token slots start empty, and the network slot starts as "TRC20".
     * showInviteInfo later overwrites the link, code and network slots, and resetInviteViews
     * empties the link, code and token slots.
     */
    constructor(activity: RewardActivity?, views: InviteViews?, repository: SettingsRepository, service: InviteApi?) {
        this.lock = activity
        this.binding = views
        this.defaultMode = repository
        this.cameraInstance = service
        this.useCaseManager = ""
        this.context = ""
        this.cameraInfoCache = "TRC20"
        this.boundKeys = ""
    }

    /**
     * createSession reads every one of these slots back when it builds CameraSessionArgs. A fresh
     * SessionTracker goes into boundKeys.
     */
    constructor(
        preferences: PreferenceCache?,
        proxy: CameraMetadataCache,
        controller: DeviceController,
        observer: DeviceObserver,
        infoCache: CameraInfoCache,
        options: SessionOptions?,
        settings: CameraSettings
    ) {
        this.lock = preferences
        this.binding = proxy
        this.defaultMode = controller
        this.cameraInstance = observer
        this.useCaseManager = infoCache
        this.context = options
        this.cameraInfoCache = settings
        this.boundKeys = SessionTracker()
    }

    /**
     * Builds one full-width list row with a wrap-content height, 14dp padding, the tool background
     * and an 8dp gap below. It only works in the invite role, because lock must be the
     * RewardActivity.
     */
    fun createItemView(text: String): TextView {
        val activity: Context = lock as RewardActivity
        val view = TextView(activity)
        view.text = text
        view.setTextColor(activity.getColor(R.color.qki_welcome_text_secondary))
        view.textSize = 14.0f
        view.setPadding(dp(14), dp(14), dp(14), dp(14))
        view.setBackgroundResource(R.drawable.bg_home_tool)
        val params = LinearLayout.LayoutParams(-1, -2)
        params.bottomMargin = dp(8)
        view.layoutParams = params
        return view
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and truncating. For example, 14
     * at density 2.75 gives 38.5, which becomes 38.
     */
    fun dp(value: Int): Int {
        return (value * (lock as RewardActivity).resources.displayMetrics.density).toInt()
    }

    /**
     * getCameraInfo builds its cache key from the key of the config returned here, together with
     * the device id.
     */
    fun resolveCameraConfig(selector: CameraSelection): CameraConfig {
        val iterator = selector.filters.iterator()
        while (iterator.hasNext()) {
            val filter = iterator.next() as CameraFilterEntry
            val id = CameraFilterEntry.DEFAULT_ID
            if (id != id) {
                synchronized(ExtendedConfigRegistry.LOCK) {
                    val extended = ExtendedConfigRegistry.ENTRIES[id] as ExtendedConfig?
                }
                context as Context
            }
        }
        return ResolvedCameraConfigs.DEFAULT
    }

    /**
     * Returns one shared ProxyDelegate per camera key. The lookup and the insert happen inside
     * the same synchronized block, so two threads asking for the same camera never create two
     * instances. The trace section is closed in finally even when selecting the camera throws.
     */
    fun getCameraInfo(selector: CameraSelection): ProxyDelegate {
        Trace.beginSection(TraceUtils.traceName("CX:getCameraInfo"))
        try {
            val cameraX = cameraInstance as ImageCaptureTarget
            // The camera is selected from the repository's list before any lock is taken, so the
            // monitor is not held while selection runs.
            val details = selector.select(cameraX.cameraRepository.cameras()).info()
            val config = resolveCameraConfig(selector)
            val cameraId = details.deviceId
            val key = CameraKeys.forId(cameraId, null, config.key)
            // lock!! throws NullPointerException when lock is null, for example in a view holder
            // built with a null root.
            val info = synchronized(lock!!) {
                val cache = cameraInfoCache as HashMap<Any?, Any?>
                var cached = cache[key]
                if (cached == null) {
                    cached = ProxyDelegate(details, config)
                    cache[key] = cached
                }
                cached
            }
            return info as ProxyDelegate
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Passing null clears the camera and context under the lock. Listeners and the attach task are
     * only set up when both a camera and its session exist.
     */
    fun attachCamera(cameraX: ImageCaptureTarget?, context: Context?) {
        // The camera and context slots are replaced under the same monitor that getCameraInfo uses
        // for its cache.
        synchronized(lock!!) {
            this.cameraInstance = cameraX
            this.context = context
            if (cameraX != null) {
                val session = cameraX.session
                if (session != null) {
                    val service: ScheduledExecutorService = CameraExecutors.scheduler()
                    // The listener is added to the session before the attach task goes to the
                    // scheduler, so it is registered before that task can start.
                    session.listeners.add(CameraListener(this, service))
                    service.execute(CameraAttachTask(session, this))
                }
            }
        }
    }

    /**
     * Plain text for empty or disabled lists. Unlike createItemView, it sets no background or
     * layout params and uses 4dp padding on the sides and 12dp above and below.
     */
    fun createHintView(text: String): TextView {
        val activity: Context = lock as RewardActivity
        val view = TextView(activity)
        view.text = text
        view.setTextColor(activity.getColor(R.color.qki_welcome_text_secondary))
        view.textSize = 14.0f
        view.setPadding(dp(4), dp(12), dp(4), dp(12))
        return view
    }

    fun loadInviteData() {
        // launch returns at once, and the loading runs inside DefaultsLoader in the activity's
        // lifecycle scope.
        ActivityScope.of(lock as RewardActivity).launch(block = DefaultsLoader(this, null))
    }

    // Invite constructor only: the screen, its views and the settings read back from their slots.
    val activity: RewardActivity get() = lock as RewardActivity
    val views: InviteViews get() = binding as InviteViews

    /** Run after a successful sign-in or registration; the screen sets it. */
    var onSuccess: () -> Unit = {}

    /**
     * These readers cast defaultMode, so they only work for the invite constructor, where it holds
     * the SettingsRepository.
     */
    suspend fun readToken(): String = (defaultMode as SettingsRepository).getSettingsSnapshot()

    fun readDeviceId(): String = (defaultMode as SettingsRepository).getValidAndroidId()

    suspend fun readChannel(): String = (defaultMode as SettingsRepository).fetchInstallId()

    /** Forgets the expired sign-in. */
    suspend fun relogin() = (defaultMode as SettingsRepository).resetSettings()

    /** Hands the stored token to the screen, whose withdraw and reward actions need it. */
    fun refreshAccount(token: String) {
        // A blank token is stored as null. The current state is then applied again so the screen
        // refreshes against the new token.
        activity.userToken = token.ifBlank { null }
        activity.applyState(activity.currentState)
    }

    /**
     * The empty string passes through the blank-to-null rule above, which clears userToken.
     */
    fun onLoggedOut() = refreshAccount("")

    /** Clears the sign-in inputs once the account is in. */
    fun close() {
        // Only the password is cleared. The account and invite code inputs keep their text.
        views.passwordInput.setText("")
        views.authPanel.visibility = View.GONE
    }

    /**
     * Fills the daily rank card with a title, a rewards line, the user's own line and one row per
     * entry. Each call rebuilds the list from scratch.
     */
    fun showDailyRank(rank: DailyRankBoard) {
        val activity: Context = lock as RewardActivity
        val views = binding as InviteViews
        val title: TextView = views.dailyRankTitle
        val mine: TextView = views.dailyRankMine
        val rewards: TextView = views.dailyRankRewards
        val list: ViewGroup = views.dailyRankList
        views.dailyRankCard.visibility = View.VISIBLE
        val enabled = rank.enabled
        val rewardList = rank.amounts
        val settled = rank.settled
        val entries = rank.entries
        // The disabled view appears only when all three conditions hold. A disabled board that
        // still has entries or is settled is drawn in full.
        if (!enabled && entries.isEmpty() && !settled) {
            title.text = activity.getString(R.string.invite_daily_rank_disabled)
            rewards.visibility = View.GONE
            mine.visibility = View.GONE
            list.removeAllViews()
            list.addView(createHintView(activity.getString(R.string.invite_daily_rank_disabled)))
            return
        }
        // The settled marker is an empty string unless the board is settled, so the title then
        // shows only the date.
        val settledText = if (settled) activity.getString(R.string.invite_daily_rank_settled) else ""
        title.text = activity.getString(R.string.invite_daily_rank_date, rank.date, settledText)
        if (!rewardList.isEmpty()) {
            // Places are numbered from one: amounts [5, 3] become place 1 with 5 and place 2 with
            // 3, joined by a spaced middle dot.
            val places = rewardList.mapIndexed { index, reward ->
                activity.getString(R.string.invite_daily_rank_reward_place, index + 1, reward)
            }
            rewards.visibility = View.VISIBLE
            rewards.text = activity.getString(R.string.invite_daily_rank_rewards, places.joinToString(" \u00b7 "))
        } else {
            rewards.visibility = View.GONE
        }
        val me = rank.me
        if (me != null) {
            val place = me.rank
            mine.visibility = View.VISIBLE
            // A null or non-positive rank counts as unranked, so rank 0 shows the unranked text
            // rather than place 0.
            val placeText = if (place != null && place > 0) {
                activity.getString(R.string.invite_daily_rank_me_rank, place, me.rewardUsdt)
            } else {
                activity.getString(R.string.invite_daily_rank_me_unranked)
            }
            mine.text = activity.getString(R.string.invite_daily_rank_me, me.score, placeText)
        } else {
            mine.visibility = View.GONE
        }
        // Clearing the list first keeps repeated calls from stacking rows.
        list.removeAllViews()
        if (entries.isEmpty()) {
            list.addView(createHintView(activity.getString(R.string.invite_daily_rank_empty)))
            return
        }
        for (item in entries) {
            val entry = item as RankEntry
            list.addView(createItemView(activity.getString(R.string.invite_daily_rank_item, entry.rank, entry.emailMasked, entry.score, entry.rewardUsdt)))
        }
    }

    /**
     * Writes the mode into the camera frame and reads the active group in the same lock, so the
     * group matches the mode just written. A null camera slot makes this a no-op. A camera without
     * a coordinator holder ends in Failures.illegalState.
     */
    fun applyCameraMode(mode: Int) {
        val cameraX = cameraInstance as ImageCaptureTarget?
        if (cameraX != null) {
            val holder = cameraX.coordinatorHolder
            if (holder != null) {
                val frame = holder.frame as CameraFrame
                val group = synchronized(frame.lock) {
                    frame.mode = mode
                    frame.activeGroup
                }
                if (group != null) {
                    // The concurrent flag changes only while a group is active. It is true for
                    // mode 2 and false for every other mode.
                    frame.concurrent = mode == 2
                    val iterator = group.cameras().iterator()
                    while (iterator.hasNext()) {
                        val camera = iterator.next() as BoundCamera
                        val direct = camera as? UseCaseDirect
                        if (direct != null) {
                            // Mode 1 enables control on each direct camera and mode 2 disables it.
                            // Other modes, such as the 0 that unbindAll passes, leave control as
                            // it is.
                            if (mode == 1) {
                                val control = direct.control
                                synchronized(control.lock) {
                                    control.enabled = true
                                }
                            } else if (mode == 2) {
                                val control = direct.control
                                synchronized(control.lock) {
                                    control.enabled = false
                                }
                            }
                        }
                    }
                }
                return
            }
            Failures.illegalState("CameraX not initialized yet.")
        }
    }

    /**
     * Fills the whole signed-in view from the summary and the two log lists. It stores the link,
     * code and network in slots first, so later reads see the same values the screen shows.
     */
    fun showInviteInfo(info: InviteSummary, logs: List<*>, usdtLogs: List<*>) {
        val activity: Context = lock as RewardActivity
        val views = binding as InviteViews
        val inviteUrl = info.inviteLink
        val network = info.withdrawNetwork
        val inviteCode = info.inviteCode
        // A blank invite link falls back to the APK URL, and the link text below shows whichever
        // value was chosen.
        useCaseManager = if (inviteUrl.isBlank()) info.apkUrl else inviteUrl
        context = inviteCode
        // A blank network is stored as "TRC20". The withdraw hint below is formatted with the
        // network value as received.
        cameraInfoCache = if (network.isBlank()) "TRC20" else network
        views.authPanel.visibility = View.GONE
        views.contentPanel.visibility = View.VISIBLE
        views.heroText.text = activity.getString(R.string.invite_hero_value, info.rewardMaxUsdt)
        views.rulesText.text = activity.getString(R.string.invite_rules_value, info.rewardPerActiveDayUsdt)
        views.accountText.text = info.email
        views.usdtStatsText.text = activity.getString(R.string.invite_usdt_stats_value, info.inviteCount, info.balanceUsdt, info.todayUsdt, info.earnedUsdt)
        views.inviteCodeText.text = activity.getString(R.string.invite_code_value, inviteCode)
        views.inviteLinkText.text = useCaseManager as String?
        views.withdrawHintText.text = activity.getString(R.string.invite_withdraw_hint, info.minWithdrawBaseUsdt, info.minWithdrawCapUsdt, info.minWithdrawUsdt, network)
        views.inviteStatsText.text = activity.getString(R.string.invite_stats_value, info.gen1Devices, info.gen2Devices, info.commissionCct, info.gen1Commission, info.gen2Commission)
        val friends = info.friends
        val friendsSection: View = views.friendsSection
        val friendsList: ViewGroup = views.friendsList
        friendsSection.visibility = View.VISIBLE
        // Each of the three lists is cleared and refilled, and an empty list shows a single hint
        // row instead.
        friendsList.removeAllViews()
        if (friends.isEmpty()) {
            friendsList.addView(createHintView(activity.getString(R.string.invite_friends_empty)))
        } else {
            for (item in friends) {
                val friend = item as InviteFriend
                friendsList.addView(createItemView(activity.getString(R.string.invite_friend_item, friend.label, friend.rewardedDays, friend.earnedUsdt)))
            }
        }
        val usdtLogSection: View = views.usdtLogSection
        val usdtLogList: ViewGroup = views.usdtLogList
        usdtLogSection.visibility = View.VISIBLE
        usdtLogList.removeAllViews()
        if (usdtLogs.isEmpty()) {
            usdtLogList.addView(createHintView(activity.getString(R.string.invite_usdt_logs_empty)))
        } else {
            for (item in usdtLogs) {
                val log = item as UsdtLogItem
                val type = log.deviceLabel
                val amount = log.rewardUsdt
                var time = log.activeDate
                // The active date is preferred. When it is blank, createdAt goes through
                // formatTime, which returns the raw string if parsing fails.
                if (time.isBlank()) {
                    time = formatTime(log.createdAt)
                }
                usdtLogList.addView(createItemView(activity.getString(R.string.invite_usdt_log_item, type, amount, time)))
            }
        }
        val inviteLogSection: View = views.inviteLogSection
        val inviteLogList: ViewGroup = views.inviteLogList
        inviteLogSection.visibility = View.VISIBLE
        inviteLogList.removeAllViews()
        // Unlike the other two lists, an empty invite log returns early. Every section is already
        // visible at this point.
        if (logs.isEmpty()) {
            inviteLogList.addView(createHintView(activity.getString(R.string.invite_logs_empty)))
            return
        }
        for (item in logs) {
            val log = item as CctLogItem
            inviteLogList.addView(createItemView(activity.getString(R.string.invite_log_item, log.generation, log.rewardCct, formatTime(log.createdAt))))
        }
    }

    /**
     * Puts the screen back on the sign-in panel. It empties the link, code and token slots and
     * hides and clears every content section, while cameraInfoCache keeps the last network.
     */
    fun resetInviteViews() {
        useCaseManager = ""
        context = ""
        boundKeys = ""
        val views = binding as InviteViews
        views.authPanel.visibility = View.VISIBLE
        views.contentPanel.visibility = View.GONE
        views.friendsSection.visibility = View.GONE
        views.friendsList.removeAllViews()
        views.usdtLogSection.visibility = View.GONE
        views.usdtLogList.removeAllViews()
        views.inviteLogSection.visibility = View.GONE
        views.inviteLogList.removeAllViews()
        val text: Editable? = views.inviteCodeInput.text
        // An invite code that is already filled in is kept as it is.
        if (text != null && !text.isBlank()) {
            return
        }
        // This launch is reached only when the invite code input is null or blank.
        ActivityScope.of(lock as RewardActivity).launch(block = FeedbackLoader(this, null, 2))
    }

    fun submitInvite(withCode: Boolean) {
        val activity = lock as RewardActivity
        val views = binding as InviteViews
        // The account is trimmed but the password is not, so surrounding spaces count toward the
        // password's 8 characters.
        val account = (views.accountInput.text?.toString() ?: "").trim()
        val password = views.passwordInput.text?.toString() ?: ""
        // Passwords need at least 8 characters; an invite code, when given, exactly 8.
        if (account.length == 0 || password.length < 8) {
            Toast.makeText(activity, R.string.invite_input_invalid, Toast.LENGTH_SHORT).show()
            return
        }
        val code = (views.inviteCodeInput.text?.toString() ?: "").trim()
        // With withCode, an empty code passes but any other length than 8 is refused. For example,
        // a 6-character code shows invite_code_invalid. Without withCode the code is not checked,
        // but it is still passed on.
        if (withCode && code.length > 0 && code.length != 8) {
            Toast.makeText(activity, R.string.invite_code_invalid, Toast.LENGTH_SHORT).show()
            return
        }
        // Both buttons are disabled before the task launches, so a second tap cannot start another
        // submit while this one runs.
        views.loginButton.isEnabled = false
        views.registerButton.isEnabled = false
        ActivityScope.of(activity).launch(block = SubmitInviteTask(this, withCode, code, account, password, null))
    }

    suspend fun createSession(
        cameraId: String,
        sessionType: Int,
        timeout: Long,
        callback: SessionCallback,
        config: SessionConfig
    ): Any? {
        val proxy = binding as CameraMetadataCache
        // Camera metadata is taken from the cache first and only loaded when missing.
        val cached = synchronized(proxy.metadataCache) {
            proxy.metadataCache[cameraId] as CameraInfoHolder?
        }
        // On a cache miss the metadata is loaded with CameraCreateTask on the proxy's dispatcher,
        // and this call suspends until it is ready.
        val info = cached ?: kotlinx.coroutines.withContext(proxy.threads.dispatcher, CameraCreateTask(proxy, cameraId, null, 5))
        // The first and second values of the options pair fill the last two session arguments.
        val options = context as SessionOptions
        val args = CameraSessionArgs(
            cameraId,
            info as CameraInfoHolder,
            sessionType,
            timeout,
            useCaseManager as CameraInfoCache,
            defaultMode as DeviceController,
            callback,
            cameraInstance as DeviceObserver,
            cameraInfoCache as CameraSettings,
            config,
            options.first,
            options.second
        )
        // The session is built in CameraSessionTask, which runs under CoroutineScopes.runScoped
        // with this object and the assembled arguments.
        return CoroutineScopes.runScoped(CameraSessionTask(this, cameraId, args, null))
    }

    /**
     * Resets the camera mode to 0, then has the manager unbind the keys that bindToLifecycle
     * recorded in boundKeys. The trace section closes even when the init check throws.
     */
    fun unbindAll() {
        Trace.beginSection(TraceUtils.traceName("CX:unbindAll"))
        try {
            CameraInitCheck.check()
            applyCameraMode(0)
            (useCaseManager as CameraUseCaseManager).unbindAll(boundKeys as HashSet<*>)
        } finally {
            Trace.endSection()
        }
    }

    companion object {
        /**
         * Finds or creates the controller for this lifecycle owner and selected camera, refuses
         * use cases held by another owner, and binds the given use cases. The key pairs the
         * owner's identity hash with the camera key, so one owner gets one controller per camera.
         */
        @JvmStatic
        fun bindToLifecycle(
            provider: ActivityBinding,
            owner: androidx.lifecycle.LifecycleOwner,
            selector: CameraSelection,
            binding: UseCaseBinding
        ): CachedCameraController? {
            val layout = LayoutSettings.DEFAULT
            Trace.beginSection(TraceUtils.traceName("CX:bindToLifecycle-internal"))
            var lifecycleCamera: CachedCameraController? = null
            try {
                CameraInitCheck.check()
                val cameraX = provider.cameraInstance as ImageCaptureTarget
                val camera = selector.select(cameraX.cameraRepository.cameras())
                // The selected camera is marked primary before its info is fetched and cached.
                camera.setPrimary(true)
                val cameraInfo = provider.getCameraInfo(selector)
                val cameraKey = CameraKeys.forInfo(cameraInfo, null)
                val manager = provider.useCaseManager as CameraUseCaseManager
                // A cached controller is reused unless its primary or optional secondary camera is
                // released. In that case it is removed from the manager, and a new one is built
                // below.
                lifecycleCamera = synchronized(manager.lock) {
                    var found = manager.cameras[UseCaseBindingActivity(System.identityHashCode(owner), cameraKey)] as CachedCameraController?
                    if (found != null) {
                        val adapter = found.adapter
                        val secondary = adapter.secondary
                        val released = adapter.primary.state.isReleased() ||
                            (secondary != null && secondary.state.isReleased())
                        if (released) {
                            manager.remove(found)
                            found = null
                        }
                    }
                    found
                }
                val registry = provider.useCaseManager as CameraUseCaseManager
                // This is a read-only view of the registry's controllers, obtained under the lock.
                // The loop below reads it after the lock is released.
                val cameras = synchronized(registry.lock) {
                    Collections.unmodifiableCollection(registry.cameras.values)
                }
                for (useCase in binding.useCases as List<BoundUseCase>) {
                    for (item in cameras) {
                        val other = item as CachedCameraController
                        val contains = synchronized(other.lock) {
                            (other.adapter.useCases() as ArrayList<*>).contains(useCase)
                        }
                        // A use case held by a controller of a different owner is refused, while
                        // the same owner may bind it again.
                        if (contains && other.lifecycleOwner() != owner) {
                            throw IllegalStateException(String.format("Use case %s already bound to a different lifecycle.", useCase))
                        }
                    }
                }
                // A new controller is created only when no live one was found. The same default
                // layout is passed for both layout arguments.
                if (lifecycleCamera == null) {
                    val target = provider.useCaseManager as CameraUseCaseManager
                    val components = (provider.cameraInstance as ImageCaptureTarget).components
                        ?: throw IllegalStateException("CameraX not initialized yet.")
                    val adapter = CameraSessionParams(
                        camera,
                        null,
                        cameraInfo,
                        null,
                        layout,
                        layout,
                        components.frame as CameraFrame,
                        components.surfaceManager as SurfaceRegistry,
                        components.configFactory as ConfigFactory
                    )
                    lifecycleCamera = target.create(owner, adapter, (provider.cameraInstance as ImageCaptureTarget).featureSet.value as CameraFeatureSet)
                }
                // With an empty use case list, nothing is bound and no key is recorded, so
                // unbindAll will not reach this controller.
                if (!(binding.useCases as List<*>).isEmpty()) {
                    val target = provider.useCaseManager as CameraUseCaseManager
                    val holder = (provider.cameraInstance as ImageCaptureTarget).coordinatorHolder
                        ?: throw IllegalStateException("CameraX not initialized yet.")
                    target.bind(lifecycleCamera, binding, holder.frame as CameraFrame)
                    (provider.boundKeys as HashSet<Any?>).add(UseCaseBindingActivity(System.identityHashCode(owner), cameraKey))
                }
            } finally {
                Trace.endSection()
            }
            return lifecycleCamera
        }

        @JvmStatic
        fun formatTime(value: String): String {
            // Falls back to the raw value when it cannot be parsed as an instant.
            return runCatching {
                // Parses the value as an instant and prints it as month-day hour:minute in the
                // device's zone. For example, 13:05 UTC in a UTC+2 zone prints as 15:05.
                DateTimeFormatter.ofPattern("MM-dd HH:mm").withZone(ZoneId.systemDefault()).format(Instant.parse(value))
            }.getOrDefault(value)
        }
    }
}
