/*
 * Runs one of two actions on a SearchView, chosen by kind: 0 updates its focused state. Any other
 * value clears the cursor of the suggestions adapter, but only when that adapter is a
 * QuerySuggestionsAdapter.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final int kind;
    public final SearchView view;

    public SearchViewRunnable(SearchView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        SearchView view = this.view;
        switch (kind) {
            case 0:
                view.updateFocusedState();
                break;
            default:
                CursorListAdapter adapter = view.mSuggestionsAdapter;
                if (adapter instanceof QuerySuggestionsAdapter) {
                    adapter.changeCursor(null);
                }
                break;
        }
    }
}
