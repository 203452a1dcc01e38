package unnamed

import dev.qki.browser.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The browser window's state for the app's lifetime, so a new window goes on from the one before. */
object ActivityStateStore {
    val state = MutableStateFlow(MainActivity.UiState())

    /** Takes in the window's state when it is further on (more pages visited) than the kept one. */
    fun load(activity: MainActivity) {
        val current = activity.uiState.value
        state.update { if (current.visitCount > it.visitCount) current else it }
    }
}
