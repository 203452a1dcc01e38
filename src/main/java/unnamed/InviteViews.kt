package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

/** Views of the invite part of the reward centre that the invite controller fills. */
class InviteViews(
    val authPanel: View,
    val contentPanel: View,
    val heroText: TextView,
    val rulesText: TextView,
    val accountText: TextView,
    val usdtStatsText: TextView,
    val inviteCodeText: TextView,
    val inviteLinkText: TextView,
    val withdrawHintText: TextView,
    val inviteStatsText: TextView,
    val friendsSection: View,
    val friendsList: ViewGroup,
    val usdtLogSection: View,
    val usdtLogList: ViewGroup,
    val inviteLogSection: View,
    val inviteLogList: ViewGroup,
    val inviteCodeInput: EditText,
    val accountInput: EditText,
    val passwordInput: EditText,
    val loginButton: Button,
    val registerButton: Button,
    val dailyRankCard: View,
    val dailyRankTitle: TextView,
    val dailyRankMine: TextView,
    val dailyRankRewards: TextView,
    val dailyRankList: ViewGroup,
)
