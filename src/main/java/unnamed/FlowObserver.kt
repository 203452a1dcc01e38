package unnamed

import dev.qki.browser.MainActivity
import dev.qki.browser.ui.discover.DiscoverActivity
import kotlinx.coroutines.flow.FlowCollector

/** Collector of a state flow; [kind] tells which screen takes the values (2: the discover list, 4: the browser window). */
class FlowObserver(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> (target as DiscoverActivity).render(value as DiscoverUiState)
            4 -> (target as MainActivity).uiState.value = value as MainActivity.UiState
            else -> throw IllegalStateException("FlowObserver kind $kind has no collector")
        }
    }
}
