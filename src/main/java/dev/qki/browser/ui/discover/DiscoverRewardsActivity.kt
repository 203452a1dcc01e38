package dev.qki.browser.ui.discover

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch
import unnamed.AdblockListUpdateTask
import dev.qki.browser.R
import unnamed.DiscoverMeRewards
import unnamed.RewardItem
import unnamed.SettingsRepository

/** The user's discover rewards: totals, rules and per-article rewards; pull to reload. */
class DiscoverRewardsActivity : AppCompatActivity() {
    class Binding(val swipeRefresh: SwipeRefreshLayout, val content: TextView)

    lateinit var binding: Binding
    lateinit var settings: SettingsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settings = SettingsRepository(this)
        val content = TextView(this)
        val swipe = SwipeRefreshLayout(this)
        swipe.addView(ScrollView(this).apply { addView(content) })
        binding = Binding(swipe, content)
        title = getString(R.string.discover_rewards_title)
        setContentView(swipe)
        swipe.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        lifecycleScope.launch { AdblockListUpdateTask().loadRewards(this@DiscoverRewardsActivity) }
    }

    /** The rewards readable without an account; null when none could be loaded. */
    fun showSummary(summary: DiscoverMeRewards?) {
        binding.content.text = if (summary == null) getString(R.string.discover_rewards_sign_in) else format(summary)
    }

    /** The signed-in account's rewards. */
    fun showDetails(details: DiscoverMeRewards) {
        binding.content.text = format(details)
    }

    /** Totals, rules and one line per rewarded article. */
    private fun format(rewards: DiscoverMeRewards): String {
        val s = rewards.summary
        val r = rewards.rules
        val lines = mutableListOf(
            getString(R.string.discover_rewards_summary, s.currency, s.pending, s.available, s.rejected, s.withdrawn, s.total),
            getString(R.string.discover_rewards_rules, r.amountPerClick, r.currency, r.settleDays),
        )
        val items = rewards.items.filterIsInstance<RewardItem>()
        if (items.isEmpty()) lines += getString(R.string.discover_rewards_empty)
        items.forEach {
            lines += getString(R.string.discover_rewards_item, it.amount, it.currency, it.status, it.validClickCount, it.settleDate ?: it.createdAt.orEmpty())
        }
        return lines.joinToString("\n\n")
    }

    /** The summary loaded before the account request failed. */
    fun showCachedSummary(summary: DiscoverMeRewards) {
        showSummary(summary)
    }
}
