/*
 * Routes one callback into MusicActivity, with caseIndex, fixed at construction, choosing the
 * action, so one class covers many listeners. Most cases take a Conversation and open it, show its
 * menu, pass it to handleTrackAction, or have the view model play it. Cases 3, 4, 10, 11 and 13
 * take a String instead. Every case returns cn4.a, the kotlin Unit value a Function1 caller
 * receives.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function1;
import dev.qki.browser.ui.music.MusicActivity;

public final class MusicActionCallback implements Function1 {
    /**
     * Defined cases run from 0 to 21; any other value, negatives included, falls to default, which
     * plays the track.
     */
    public final int caseIndex;
    public final MusicActivity activity;

    public MusicActionCallback(MusicActivity activity, int i) {
        this.caseIndex = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = cn4.a;
        MusicActivity musicActivity = this.activity;
        // obj is cast per case to Conversation or String, so passing the other type throws
        // ClassCastException, and getClass() rejects null. Reading staticState has no effect.
        switch (this.caseIndex) {
            // Cases 0, 5, 9 and 18 all do the same thing: open the track with openTrack.
            case 0:
                Conversation music = (Conversation) obj;
                int i = MusicActivity.staticState;
                music.getClass();
                musicActivity.openTrack(music);
                return unit;
            // Cases 1, 7, 14, 16 and 20 show the track's menu with showTrackMenu.
            case 1:
                Conversation music2 = (Conversation) obj;
                int i2 = MusicActivity.staticState;
                music2.getClass();
                musicActivity.showTrackMenu(music2);
                return unit;
            // Cases 2, 8, 17 and 21 pass the track to handleTrackAction.
            case 2:
                Conversation music3 = (Conversation) obj;
                int i3 = MusicActivity.staticState;
                music3.getClass();
                musicActivity.handleTrackAction(music3);
                return unit;
            // Cases 3 and 4 behave identically, passing the query unchanged to searchQuery.
            case 3:
                String query = (String) obj;
                int i4 = MusicActivity.staticState;
                query.getClass();
                musicActivity.searchQuery(query);
                return unit;
            case 4:
                String query2 = (String) obj;
                int i5 = MusicActivity.staticState;
                query2.getClass();
                musicActivity.searchQuery(query2);
                return unit;
            case 5:
                Conversation music4 = (Conversation) obj;
                int i6 = MusicActivity.staticState;
                music4.getClass();
                musicActivity.openTrack(music4);
                return unit;
            // Cases 6, 12, 15, 19 and default go straight to the view model's playTrack instead of
            // through an activity method.
            case 6:
                Conversation music5 = (Conversation) obj;
                int i7 = MusicActivity.staticState;
                music5.getClass();
                musicActivity.getViewModel().playTrack(music5);
                return unit;
            case 7:
                Conversation music6 = (Conversation) obj;
                int i8 = MusicActivity.staticState;
                music6.getClass();
                musicActivity.showTrackMenu(music6);
                return unit;
            case 8:
                Conversation music7 = (Conversation) obj;
                int i9 = MusicActivity.staticState;
                music7.getClass();
                musicActivity.handleTrackAction(music7);
                return unit;
            case 9:
                Conversation music8 = (Conversation) obj;
                int i10 = MusicActivity.staticState;
                music8.getClass();
                musicActivity.openTrack(music8);
                return unit;
            // Choosing a suggestion hides the history chips, puts the suggestion in the search box
            // with the cursor at its end, and then calls runSearch. The steps run in that order,
            // so the text is in place before the search starts.
            case 10:
                String suggestion = (String) obj;
                int i11 = MusicActivity.staticState;
                suggestion.getClass();
                SearchHistoryController searchHistoryController = musicActivity.searchHistory;
                // A null searchHistory or binding makes this case end in throw null, a
                // NullPointerException, after j22.f gets the field's name; the steps after it are
                // skipped.
                if (searchHistoryController == null) {
                    j22.f("searchHistory");
                    throw null;
                }
                searchHistoryController.hide();
                MusicBinding musicBinding = musicActivity.binding;
                if (musicBinding == null) {
                    j22.f("binding");
                    throw null;
                }
                // setText must come before setSelection. An index of suggestion.length() is only
                // in range once the new text is set; against shorter old text, setSelection would
                // throw.
                musicBinding.searchInput.setText(suggestion);
                MusicBinding musicBinding2 = musicActivity.binding;
                if (musicBinding2 == null) {
                    j22.f("binding");
                    throw null;
                }
                musicBinding2.searchInput.setSelection(suggestion.length());
                musicActivity.runSearch();
                return unit;
            case 11:
                String offlineQuery = (String) obj;
                int i12 = MusicActivity.staticState;
                offlineQuery.getClass();
                MusicSearchContext contextPlayerViewModel = musicActivity.getViewModel();
                // Passes a FavoriteLookupCoroutine for the query to Coroutines.launch with the
                // view model's scope, so the work is tied to that scope; invoke returns Unit
                // without waiting for it.
                Coroutines.launch(ViewModelKt.getViewModelScope(contextPlayerViewModel), null, null, new FavoriteLookupCoroutine(contextPlayerViewModel, offlineQuery, null, 3), 3);
                return unit;
            case 12:
                Conversation music9 = (Conversation) obj;
                int i15 = MusicActivity.staticState;
                music9.getClass();
                musicActivity.getViewModel().playTrack(music9);
                return unit;
            case 13:
                String it = (String) obj;
                int i16 = MusicActivity.staticState;
                it.getClass();
                // Case 13 is the only one that uses handleQuery rather than searchQuery.
                musicActivity.handleQuery(it);
                return unit;
            case 14:
                Conversation music10 = (Conversation) obj;
                int i17 = MusicActivity.staticState;
                music10.getClass();
                musicActivity.showTrackMenu(music10);
                return unit;
            case 15:
                Conversation music11 = (Conversation) obj;
                int i18 = MusicActivity.staticState;
                music11.getClass();
                musicActivity.getViewModel().playTrack(music11);
                return unit;
            case 16:
                Conversation music12 = (Conversation) obj;
                int i19 = MusicActivity.staticState;
                music12.getClass();
                musicActivity.showTrackMenu(music12);
                return unit;
            case 17:
                Conversation music13 = (Conversation) obj;
                int i20 = MusicActivity.staticState;
                music13.getClass();
                musicActivity.handleTrackAction(music13);
                return unit;
            case 18:
                Conversation music14 = (Conversation) obj;
                int i21 = MusicActivity.staticState;
                music14.getClass();
                musicActivity.openTrack(music14);
                return unit;
            case 19:
                Conversation music15 = (Conversation) obj;
                int i22 = MusicActivity.staticState;
                music15.getClass();
                musicActivity.getViewModel().playTrack(music15);
                return unit;
            case 20:
                Conversation music16 = (Conversation) obj;
                int i23 = MusicActivity.staticState;
                music16.getClass();
                musicActivity.showTrackMenu(music16);
                return unit;
            case 21:
                Conversation music17 = (Conversation) obj;
                int i24 = MusicActivity.staticState;
                music17.getClass();
                musicActivity.handleTrackAction(music17);
                return unit;
            default:
                Conversation music18 = (Conversation) obj;
                int i25 = MusicActivity.staticState;
                music18.getClass();
                musicActivity.getViewModel().playTrack(music18);
                return unit;
        }
    }
}
