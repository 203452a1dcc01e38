package unnamed

import dev.qki.browser.ui.music.MusicSettingsActivity
import kotlinx.coroutines.CoroutineScope

/** The music settings screen's button action, launched in the screen's scope: runs MusicSettingsContinuation [caseIndex]. */
class SettingsActionBlock(
    private val activity: MusicSettingsActivity,
    unused: Any?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        MusicSettingsContinuation(activity, caseIndex).run()
    }
}
