package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import dev.qki.browser.ui.novel.NovelActivity

/**
 * Collects the view model's UI state flow while the activity's lifecycle allows it.
 * The collection never completes on its own.
 */
internal suspend fun NovelActivity.observeActivity() {
    // The block restarts each time the lifecycle allows collection again, so a new collector is
    // built for every restart.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.flow
            .collect(NovelActivityCollector(this@observeActivity, 5))
    }
}
