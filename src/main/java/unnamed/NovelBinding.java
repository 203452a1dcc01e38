/*
 * Inflates the novel screen's layout once and looks up its views by id, so the activity reaches
 * them through final fields instead of repeated lookups. Only inflate creates an instance: it
 * hands the inflated root to the private constructor, which resolves every field in a single pass.
 * The layout's root must be a LinearLayout, or the cast in inflate throws ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import dev.qki.browser.R;
import dev.qki.browser.ui.SafeRecyclerView;

/** View binding of activity_novel.xml (the novel screen: search bar, lists, book detail, reader page and its bar). */
public final class NovelBinding {
    /**
     * The inflated root; every other field is a view found somewhere in its tree.
     */
    public final LinearLayout root;
    public final EditText searchInput;
    /**
     * The container that holds the page content, as opposed to the reader list and the bar below
     * it.
     */
    public final FrameLayout pageContainer;
    /**
     * Typed as SafeRecyclerView, so the view with id novel_reader must be that class or the
     * constructor throws.
     */
    public final SafeRecyclerView reader;
    public final Button searchButton;
    public final Button sourcesButton;
    public final Button importButton;
    public final TextView status;
    public final RecyclerView list;
    /**
     * The book detail area; detailTitle, detailMeta, detailIntro and the detail buttons are looked
     * up separately, so their place inside it does not matter here.
     */
    public final ScrollView detail;
    public final TextView detailTitle;
    public final TextView detailMeta;
    public final TextView detailIntro;
    public final Button detailRead;
    public final Button detailToc;
    public final Button detailShelf;
    /**
     * The reader's control bar; prev, next and the font, spacing, turn-mode and table-of-contents
     * buttons are separate fields.
     */
    public final LinearLayout readerBar;
    public final Button prev;
    public final Button next;
    public final Button fontSmaller;
    public final Button fontLarger;
    public final Button lineSpacing;
    public final Button turnMode;
    public final Button detailChangeSource;
    public final Button readerToc;
    /**
     * Groups the search history chips with their clear button.
     */
    public final LinearLayout searchHistoryContainer;
    public final ChipGroup searchHistoryChips;
    public final Button searchHistoryClear;
    public final Button historyButton;
    public final Button cachedButton;

    /**
     * Private, so instances come only from inflate. findViewById searches the whole tree under
     * root, so nesting in the layout does not affect lookup. An id missing from the layout leaves
     * its field null. A view whose class differs from the field's type throws ClassCastException
     * at its assignment.
     */
    private NovelBinding(LinearLayout root) {
        this.root = root;
        this.searchInput = root.findViewById(R.id.novel_search_input);
        this.pageContainer = root.findViewById(R.id.novel_page_container);
        this.reader = root.findViewById(R.id.novel_reader);
        this.searchButton = root.findViewById(R.id.novel_search_button);
        this.sourcesButton = root.findViewById(R.id.novel_sources_button);
        this.importButton = root.findViewById(R.id.novel_import_button);
        this.status = root.findViewById(R.id.novel_status);
        this.list = root.findViewById(R.id.novel_list);
        this.detail = root.findViewById(R.id.novel_detail);
        this.detailTitle = root.findViewById(R.id.novel_detail_title);
        this.detailMeta = root.findViewById(R.id.novel_detail_meta);
        this.detailIntro = root.findViewById(R.id.novel_detail_intro);
        this.detailRead = root.findViewById(R.id.novel_detail_read);
        this.detailToc = root.findViewById(R.id.novel_detail_toc);
        this.detailShelf = root.findViewById(R.id.novel_detail_shelf);
        this.readerBar = root.findViewById(R.id.novel_reader_bar);
        this.prev = root.findViewById(R.id.novel_prev);
        this.next = root.findViewById(R.id.novel_next);
        this.fontSmaller = root.findViewById(R.id.novel_font_smaller);
        this.fontLarger = root.findViewById(R.id.novel_font_larger);
        this.lineSpacing = root.findViewById(R.id.novel_line_spacing);
        this.turnMode = root.findViewById(R.id.novel_turn_mode);
        this.detailChangeSource = root.findViewById(R.id.novel_detail_change_source);
        this.readerToc = root.findViewById(R.id.novel_reader_toc);
        this.searchHistoryContainer = root.findViewById(R.id.novel_search_history_container);
        this.searchHistoryChips = root.findViewById(R.id.novel_search_history_chips);
        this.searchHistoryClear = root.findViewById(R.id.novel_search_history_clear);
        this.historyButton = root.findViewById(R.id.novel_history_button);
        this.cachedButton = root.findViewById(R.id.novel_cached_button);
    }

    /**
     * Passes no parent and attachToRoot false, so the view comes back detached. Its root layout
     * params are not applied against a parent until it is attached somewhere.
     */
    public static NovelBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_novel, null, false);
        return new NovelBinding((LinearLayout) view);
    }
}
