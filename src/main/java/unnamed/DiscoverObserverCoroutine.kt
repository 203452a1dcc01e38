package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import dev.qki.browser.ui.discover.DiscoverActivity

// Coroutine bodies that keep the activity in sync with its view model's state.
class DiscoverObserverCoroutine(
    val activity: DiscoverActivity
) {
    private val vm get() = activity.viewModel

    // Collects the view model's state into the activity; never returns.
    suspend fun collectSearchResults() {
        val flow = vm.state
        // Collector is built fresh on each call, so every lifecycle restart gets its own collector
        // instance.
        val collector = FlowObserver(activity, 2)
        flow.collect(collector)
    }


    // Runs collectSearchResults() within the activity's lifecycle.
    suspend fun observeInLifecycle() {
        // The block runs again each time the activity re-enters the lifecycle state, restarting
        // collection from the current state.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectSearchResults()
        }
    }
}
