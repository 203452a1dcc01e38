/*
 * Performs one of several MusicActivity actions chosen by kind. Kinds 0 to 2 each re-render the
 * activity from the current uiModel value, with true as the first argument. Any other kind
 * requests the next page of search results when the search state allows it.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import dev.qki.browser.ui.music.MusicActivity;

public final class MusicActionRunnable implements Runnable {
    public final int kind;
    public final MusicActivity activity;

    public MusicActionRunnable(MusicActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MusicActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.render(true, activity.uiModel.getValue());
                break;
            case 1:
                activity.render(true, activity.uiModel.getValue());
                break;
            case 2:
                activity.render(true, activity.uiModel.getValue());
                break;
            default:
                int i2 = MusicActivity.DEFAULT_FLAGS;
                MusicSearchContext viewModel = activity.getViewModel();
                kotlinx.coroutines.flow.MutableStateFlow stateflow = viewModel.uiState;

                MusicSearchState musicSearchState = (MusicSearchState) stateflow.getValue();

                // Loads more only on the search screen, when more hits exist, nothing is searching
                // or already loading, and the keyword is not blank; otherwise the call does
                // nothing.
                if (musicSearchState.screen == Screen.SEARCH && musicSearchState.hasMore && !musicSearchState.searching && !musicSearchState.loadingMore && !StringUtils.isBlank(musicSearchState.keyword)) {
                    SearchParams searchParams = musicSearchState.source;
                    String keyword = musicSearchState.keyword;
                    int nextPage = musicSearchState.page + 1;
                    Object oldValue;
                    MusicSearchState oldState;
                    // Compare-and-set loop: the copy, with a status from describeResults for the
                    // current hit count, is rebuilt from the latest value until no other writer
                    // has changed the flow in between, so concurrent updates are not lost.
                    do {
                        oldValue = stateflow.getValue();
                        oldState = (MusicSearchState) oldValue;
                    } while (!stateflow.compareAndSet(oldValue, MusicSearchState.copy(
                            oldState, null, null, null, false, true, 0, false, null, null, null, null, null, null,
                                viewModel.describeResults(oldState.hits.size(), true, true), null, null, null, null, 499695)));
                    // The fetch runs as a coroutine in the view model's scope, using the keyword,
                    // source and snapshot captured before the update and page plus one (for
                    // example, page 2 requests page 3).
                    Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new MusicTaskLambda(2, keyword, nextPage, searchParams, musicSearchState, viewModel), 3);
                }
                break;
        }
    }
}
