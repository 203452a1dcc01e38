package unnamed

import dev.qki.browser.ui.RewardActivity

/** Kind 1: scrolls the reward centre down to the withdraw form once it is laid out. */
class RewardPostRunnable(private val activity: RewardActivity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        activity.revealWithdraw()
    }
}
