/*
 * Finds every view of the music screen once, right after inflation, and keeps each in a typed
 * field. The search, favorites, history and downloads screens all sit in this one layout. Beside
 * them is a mini player made up of artwork, title and subtitle, time text, play, previous and next
 * buttons, a seek bar and a buffering indicator.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.ChipGroup;
import dev.qki.browser.R;

/** The music screen's views (layout activity_music), looked up once. */
public final class MusicBinding {
    /**
     * The inflated layout's top view; each other field is found beneath it.
     */
    public final View root;
    public final Toolbar toolbar;
    public final View searchScreen;
    public final View favoritesScreen;
    public final View historyScreen;
    public final View downloadsScreen;
    public final EditText searchInput;
    public final TextView keywordInput;
    public final View searchButton;
    public final View searchProgress;
    public final TextView statusText;
    public final View downloadsEmpty;
    public final View searchHistoryContainer;
    public final ChipGroup searchHistoryChips;
    public final View searchHistoryClear;
    /**
     * Filled from the search_results id, not from an id named like the field.
     */
    public final RecyclerView searchList;
    public final RecyclerView favoritesList;
    public final RecyclerView historyList;
    public final RecyclerView downloadsList;
    public final View miniPlayer;
    public final ImageView artwork;
    public final TextView trackTitle;
    public final TextView trackSubtitle;
    public final TextView timeText;
    public final ImageButton playButton;
    public final ImageButton prevButton;
    public final ImageButton nextButton;
    public final SeekBar seekBar;
    public final View bufferingProgress;

    /**
     * findViewById returns null for an id the layout lacks, so such a field stays null here. A
     * view of another type than its field throws ClassCastException while this constructor runs.
     */
    public MusicBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        searchScreen = root.findViewById(R.id.search_screen);
        favoritesScreen = root.findViewById(R.id.favorites_screen);
        historyScreen = root.findViewById(R.id.history_screen);
        downloadsScreen = root.findViewById(R.id.downloads_screen);
        searchInput = root.findViewById(R.id.search_input);
        keywordInput = root.findViewById(R.id.keyword_input);
        searchButton = root.findViewById(R.id.search_button);
        searchProgress = root.findViewById(R.id.search_progress);
        statusText = root.findViewById(R.id.status_text);
        downloadsEmpty = root.findViewById(R.id.downloads_empty);
        searchHistoryContainer = root.findViewById(R.id.search_history_container);
        searchHistoryChips = root.findViewById(R.id.search_history_chips);
        searchHistoryClear = root.findViewById(R.id.search_history_clear);
        searchList = root.findViewById(R.id.search_results);
        // The favorites and history screens are themselves RecyclerViews. Each view is therefore
        // stored under two fields, and these casts fail if the layout wraps the lists in another
        // view.
        favoritesList = (RecyclerView) favoritesScreen;
        historyList = (RecyclerView) historyScreen;
        downloadsList = root.findViewById(R.id.downloads_list);
        miniPlayer = root.findViewById(R.id.mini_player);
        artwork = root.findViewById(R.id.artwork);
        trackTitle = root.findViewById(R.id.track_title);
        trackSubtitle = root.findViewById(R.id.track_subtitle);
        timeText = root.findViewById(R.id.time_text);
        playButton = root.findViewById(R.id.play_button);
        prevButton = root.findViewById(R.id.prev_button);
        nextButton = root.findViewById(R.id.next_button);
        seekBar = root.findViewById(R.id.seek_bar);
        bufferingProgress = root.findViewById(R.id.buffering_progress);
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params are not resolved
     * against a container and the caller must place the root itself.
     */
    public static MusicBinding inflate(LayoutInflater inflater) {
        return new MusicBinding(inflater.inflate(R.layout.activity_music, null, false));
    }
}
