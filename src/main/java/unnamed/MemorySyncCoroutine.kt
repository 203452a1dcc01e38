/*
 * Collects one of the chat view model's flows into a CompanionChatEmitter built with the same
 * kind, so the emitter's branch matches the flow's element type; the call suspends for as long as
 * the flow keeps emitting.
 */
package unnamed

import dev.qki.browser.ui.companion.CompanionChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** While the chat screen is started: kind 0 renders each chat state, kind 1 shows each suggestion. */
class MemorySyncCoroutine(
    private val activity: CompanionChatActivity,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        // Any kind other than 0 collects suggestion events.
        if (kind == 0) {
            viewModel.state.collect(CompanionChatEmitter(activity, 0) as FlowCollector<CompanionUiState>)
        } else {
            viewModel.suggestEvents.collect(CompanionChatEmitter(activity, 1) as FlowCollector<SuggestEvent>)
        }
    }
}
