package unnamed

import dev.qki.browser.ui.novel.NovelActivity

/**
 * Collects the view model's UI state flow while the activity's lifecycle allows it.
 * The collection never completes on its own.
 */
internal suspend fun NovelActivity.observeActivity() {
    // The block restarts each time the lifecycle allows collection again, so a new collector is
    // built for every restart.
    repeatWithLifecycle(this) {
        viewModel.uiState.flow
            .collect(NovelActivityCollector(this@observeActivity, 5))
    }
}
