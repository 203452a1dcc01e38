package unnamed

import dev.qki.browser.ui.discover.DiscoverRewardsActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that works on the activity's settings; [caseIndex] selects the call.
 */
class DiscoverRewardsTask(
    private val activity: DiscoverRewardsActivity,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (caseIndex) {
            0 -> {
                // Case 0 returns Unit, so callers get no settings value back.
                activity.settings.resetSettings()
                Unit
            }
            else -> activity.settings.getSettingsSnapshot()
        }
    }
}
