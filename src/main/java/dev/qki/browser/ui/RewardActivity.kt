/*
 * Builds the whole reward screen in code as one vertical column inside a ScrollView. The invite
 * part's views go to an ActivityBinding controller, and the amount field and submit button go to a
 * WithdrawDialog. Each button reports to a RewardClickListener that differs only by its case
 * number. applyState sets the withdraw visibility from withdrawMode and userToken,
 * showRewardProgress fills the progress text and log rows, and revealRewards and revealWithdraw
 * scroll to a part. Every view is created before applyState and the first loads run, because those
 * read lateinit fields.
 */
package dev.qki.browser.ui

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import dev.qki.browser.R
import kotlinx.coroutines.launch
import unnamed.ActivityBinding
import unnamed.InviteApi
import unnamed.InviteViews
import unnamed.RewardBinding
import unnamed.RewardClickListener
import unnamed.RewardLog
import unnamed.RewardLogs
import unnamed.SettingsRepository
import unnamed.WithdrawDialog
import unnamed.loadRewardSettings

/**
 * Reward centre: the device's CCT rewards, the invite account (sign-in / register with an invite
 * code, invite summary, friends, USDT and CCT logs, daily rank) and the USDT withdraw form.
 * Opened with `focus_invite=true` it shows the invite part once loaded.
 */
class RewardActivity : AppCompatActivity() {
    /**
     * Built in onCreate from the content column, the address input, the withdraw submit button and
     * the refresh button; revealWithdraw focuses its address input.
     */
    lateinit var binding: RewardBinding
    /**
     * One repository for this screen, also handed to inviteController.
     */
    lateinit var settings: SettingsRepository

    /** Access token of the signed-in account; blank or null when signed out. */
    @JvmField var userToken: String? = null

    /** True while the withdraw form is shown. */
    @JvmField var withdrawMode = false

    /** The state last applied to the views. */
    @JvmField var currentState: Any? = null

    var rewardVariant: String? = null
    var rewardActivityId: String? = null
    var rewardStatus: String? = null

    /** Set when the screen was opened to show the invite part; the rewards are revealed once loaded. */
    var pendingAfterLoad = false

    /** The invite part's controller (sign-in, invite data, daily rank). */
    lateinit var inviteController: ActivityBinding

    /** The withdraw form: amount input and submit button. */
    lateinit var withdrawDialog: WithdrawDialog

    private lateinit var progressText: TextView
    private lateinit var rewardLogList: LinearLayout
    private lateinit var openWithdrawButton: Button
    private lateinit var withdrawForm: LinearLayout
    private lateinit var inviteViews: InviteViews
    private lateinit var scroll: ScrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept on the companion object, so it grows with every onCreate of any instance, including
        // recreation after a rotation.
        instanceCount++
        settings = SettingsRepository(this)
        // An absent extra reads as false, so a plain launch does not jump to the invite part.
        pendingAfterLoad = intent.getBooleanExtra("focus_invite", false)
        title = getString(R.string.reward_center_title)

        // Views appear top to bottom in the order they are added here, and the invite sections
        // come after the withdraw form.
        val content = vertical()
        // Each button gets its own RewardClickListener built from this activity and a case number:
        // 0 back, 1 withdraw opener, 2 withdraw submit, 3 refresh.
        content.addView(button(R.string.reward_back).apply { setOnClickListener(RewardClickListener(this@RewardActivity, 0)) })
        progressText = text()
        content.addView(progressText)
        rewardLogList = vertical()
        content.addView(rewardLogList)
        val action = button(R.string.reward_refresh)
        content.addView(action)
        openWithdrawButton = button(R.string.reward_withdraw).apply { setOnClickListener(RewardClickListener(this@RewardActivity, 1)) }
        content.addView(openWithdrawButton)

        // Created visible, but the applyState call below hides it until withdraw mode and a
        // sign-in are both present.
        withdrawForm = vertical()
        val address = TextInputEditText(this).apply { setHint(R.string.reward_address_hint); setSingleLine() }
        val amount = EditText(this).apply {
            setHint(R.string.reward_amount_hint)
            // Number keyboard with a decimal point, e.g. 12.5; the signed flag is not set, so a
            // minus sign cannot be typed.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        val withdraw = button(R.string.reward_withdraw_submit)
        withdrawForm.addView(address)
        withdrawForm.addView(amount)
        withdrawForm.addView(withdraw)
        content.addView(withdrawForm)

        // Built only after the address, submit and refresh views exist, since the constructor
        // takes them positionally.
        binding = RewardBinding(content, address, withdraw, action)
        withdraw.setOnClickListener(RewardClickListener(this, 2))
        action.setOnClickListener(RewardClickListener(this, 3))

        // Appended after the withdraw form, so the invite panels sit below it in the scroll.
        inviteViews = buildInviteViews(content)
        inviteController = ActivityBinding(this, inviteViews, settings, InviteApi)
        // Set before loadInviteData runs at the end of onCreate. On success both the invite data
        // and the reward settings reload, the latter in a coroutine tied to this activity's
        // lifecycle.
        inviteController.onSuccess = {
            inviteController.loadInviteData()
            lifecycleScope.launch { loadRewardSettings() }
        }
        // Both buttons call submitInvite, and the flag chooses registering (true) over signing in
        // (false).
        inviteViews.loginButton.setOnClickListener { inviteController.submitInvite(false) }
        inviteViews.registerButton.setOnClickListener { inviteController.submitInvite(true) }
        // Receives the amount field and submit button, plus the invite controller.
        withdrawDialog = WithdrawDialog(this, WithdrawDialog.Binding(amount, withdraw), inviteController)

        // The content column is the ScrollView's only child, which lets revealRewards and
        // revealWithdraw use a child's top as the scroll offset.
        scroll = ScrollView(this).apply { addView(content) }
        setContentView(scroll)
        // Needs withdrawForm and openWithdrawButton to be initialised; userToken is still null
        // here, so both start hidden.
        applyState(currentState)
        // Both first loads start here: the reward settings in a coroutine, the invite data through
        // the controller.
        lifecycleScope.launch { loadRewardSettings() }
        inviteController.loadInviteData()
    }

    /** Shows the withdraw form only in withdraw mode, and its opener only to a signed-in user. */
    fun applyState(state: Any?) {
        currentState = state
        // Null, empty and whitespace-only tokens all count as signed out.
        val signedIn = !userToken.isNullOrBlank()
        // Example: with a token and withdrawMode true, the form shows and the opener hides; with a
        // blank token, both hide whatever the mode. The state argument is only stored, never read
        // here.
        withdrawForm.visibility = if (withdrawMode && signedIn) View.VISIBLE else View.GONE
        openWithdrawButton.visibility = if (signedIn && !withdrawMode) View.VISIBLE else View.GONE
    }

    /** Shows the device's reward account ([progress], a [RewardLogs]) and its reward rows ([rewards]; null when signed out). */
    fun showRewardProgress(progress: Any?, rewards: Any?) {
        // Anything other than a RewardLogs, null included, blanks the progress text.
        val logs = progress as? RewardLogs
        progressText.text = if (logs == null) "" else getString(
            R.string.reward_progress_value, logs.cct, logs.aiTokens, logs.todayCount, logs.dailyLimit, logs.minWithdrawCct,
        )
        // Rows are cleared first, so a repeated call replaces the list instead of appending to it.
        rewardLogList.removeAllViews()
        (rewards as? List<*>)?.filterIsInstance<RewardLog>()?.forEach {
            rewardLogList.addView(text().apply { text = getString(R.string.reward_log_item, it.rewardCct, ActivityBinding.formatTime(it.createdAt)) })
        }
    }

    /** Brings the invite part into view; the invite code field gets the focus while signed out. */
    fun revealRewards() {
        // Picks the auth panel while it is visible, otherwise the content panel.
        val target = if (inviteViews.authPanel.visibility == View.VISIBLE) inviteViews.authPanel else inviteViews.contentPanel
        // top is measured within the content column, so it is also the scroll position that brings
        // the panel to the top.
        scroll.smoothScrollTo(0, target.top)
        if (target === inviteViews.authPanel) inviteViews.inviteCodeInput.requestFocus()
    }

    /** Scrolls down to the withdraw form. */
    fun revealWithdraw() {
        scroll.smoothScrollTo(0, withdrawForm.top)
        // The scroll target is the form's top within the content column, and the focus puts the
        // cursor in the address field.
        binding.addressInput.requestFocus()
    }

    /**
     * Creates the sign-in fields, the invite content texts, three titled list sections and the
     * rank card, appends them to content in that order, and packs them into InviteViews.
     * Everything but the auth panel starts hidden. The InviteViews arguments are positional, so
     * swapping two TextViews would still compile but would show texts in the wrong place.
     */
    private fun buildInviteViews(content: LinearLayout): InviteViews {
        val account = EditText(this).apply { setHint(R.string.invite_account_hint); setSingleLine() }
        val password = EditText(this).apply {
            setHint(R.string.invite_password_hint)
            // Masked text input for the password.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val code = EditText(this).apply { setHint(R.string.invite_code_hint); setSingleLine() }
        val login = button(R.string.invite_login)
        val register = button(R.string.invite_register)
        val authPanel = vertical().apply { addView(account); addView(password); addView(code); addView(login); addView(register) }

        val hero = text(); val rules = text(); val accountText = text(); val usdtStats = text()
        // The link text can be selected and copied.
        val codeText = text(); val linkText = text().apply { setTextIsSelectable(true) }
        val withdrawHint = text(); val inviteStats = text()
        val contentPanel = vertical().apply {
            listOf(hero, rules, accountText, usdtStats, codeText, linkText, withdrawHint, inviteStats).forEach { addView(it) }
            visibility = View.GONE
        }
        val friendsList = vertical(); val usdtLogList = vertical(); val inviteLogList = vertical()
        val friendsSection = section(R.string.invite_friends_title, friendsList)
        val usdtLogSection = section(R.string.invite_usdt_logs_title, usdtLogList)
        val inviteLogSection = section(R.string.invite_logs_title, inviteLogList)
        val rankTitle = text(); val rankMine = text(); val rankRewards = text(); val rankList = vertical()
        val rankCard = vertical().apply {
            addView(rankTitle); addView(rankRewards); addView(rankMine); addView(rankList)
            visibility = View.GONE
        }
        listOf(authPanel, contentPanel, friendsSection, usdtLogSection, inviteLogSection, rankCard).forEach { content.addView(it) }
        return InviteViews(
            authPanel, contentPanel, hero, rules, accountText, usdtStats, codeText, linkText, withdrawHint, inviteStats,
            friendsSection, friendsList, usdtLogSection, usdtLogList, inviteLogSection, inviteLogList,
            code, account, password, login, register, rankCard, rankTitle, rankMine, rankRewards, rankList,
        )
    }

    /**
     * Puts a title line over the given list; the whole section starts hidden.
     */
    private fun section(titleRes: Int, list: ViewGroup): LinearLayout = vertical().apply {
        addView(text().apply { setText(titleRes) })
        addView(list)
        visibility = View.GONE
    }

    private fun vertical() = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }

    /**
     * Padding is in pixels: 8 above and 8 below each line.
     */
    private fun text() = TextView(this).apply { setPadding(0, 8, 0, 8) }

    private fun button(textRes: Int) = Button(this).apply { setText(textRes) }

    companion object {
        @JvmField var instanceCount = 0
    }
}
