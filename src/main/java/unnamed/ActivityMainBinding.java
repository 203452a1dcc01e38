/*
 * Holds the views of the browser window's layout as fields, found once after inflation. inflate
 * builds the layout detached and hands its CoordinatorLayout root to the private constructor. The
 * constructor finds each view by id under that root, points the three omnibox aliases at the same
 * EditText, and wraps the home reward section in its own binding. All fields are final and set
 * only there, so the binding stays tied to the one tree it was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dev.qki.browser.R;

/**
 * View binding of activity_main.xml. The omnibox EditText is read under four names (omniboxInput,
 * addressInput, urlInput, urlBar); they hold the same view.
 */
public final class ActivityMainBinding {
    /**
     * Top of the inflated tree; all lookups search beneath it.
     */
    public final CoordinatorLayout root;
    public final LinearLayout rootLayout;
    /**
     * The omnibox container; its text field is looked up separately as omniboxInput.
     */
    public final OmniboxView omnibox;
    public final EditText omniboxInput;
    public final EditText addressInput;
    public final EditText urlInput;
    public final EditText urlBar;
    public final FrameLayout gestureArea;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final LinearLayout findBar;
    public final EditText findInput;
    public final TextView findCountView;
    public final SwipeRefreshLayout swipeRefresh;
    public final FrameLayout pageContainer;
    public final NestedScrollView homePage;
    public final EditText searchInput;
    public final RecyclerView tabGrid;
    /**
     * A nested binding over the reward section, so its inner views are reached through it instead
     * of here.
     */
    public final HomeRewardBinding homeReward;
    public final LinearLayout suggestionPanel;
    public final RecyclerView recentList;
    public final Button clearButton;
    public final View suggestionDivider;
    public final RecyclerView suggestionList;
    public final LinearLayout menuPanel;
    public final Button bookmarkButton;
    public final Button shareButton;
    public final Button closeTabButton;
    public final Button clearHistoryButton;
    public final Button downloadsButton;
    /**
     * Written with its full package name because it lies outside this package and is not imported.
     */
    public final dev.qki.browser.ui.video.FullscreenVideoContainer videoContainer;
    public final LinearLayout bottomBar;
    public final Button backButton;
    public final Button forwardButton;
    public final Button reloadButton;
    public final Button homeButton;
    public final Button newTabButton;
    public final Button menuButton;
    public final Button newTabFab;

    /**
     * Each findViewById returns null when the tree has no view with that id; a layout that loses
     * an id leaves its field null without failing here.
     */
    private ActivityMainBinding(CoordinatorLayout root) {
        this.root = root;
        rootLayout = root.findViewById(R.id.root_layout);
        omnibox = root.findViewById(R.id.omnibox);
        omniboxInput = root.findViewById(R.id.omnibox_input);
        // These copies must follow the lookup of omniboxInput, because Java does not let the final
        // field be read before it is assigned.
        addressInput = omniboxInput;
        urlInput = omniboxInput;
        urlBar = omniboxInput;
        gestureArea = root.findViewById(R.id.gesture_area);
        titleText = root.findViewById(R.id.title_text);
        progressBar = root.findViewById(R.id.progress_bar);
        findBar = root.findViewById(R.id.find_bar);
        findInput = root.findViewById(R.id.find_input);
        findCountView = root.findViewById(R.id.find_count);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        pageContainer = root.findViewById(R.id.page_container);
        homePage = root.findViewById(R.id.home_page);
        searchInput = root.findViewById(R.id.search_input);
        tabGrid = root.findViewById(R.id.tab_grid);
        // The reward section is found first and then bound, so its inner lookups search only
        // within that section.
        homeReward = HomeRewardBinding.bind(root.findViewById(R.id.home_reward));
        suggestionPanel = root.findViewById(R.id.suggestion_panel);
        recentList = root.findViewById(R.id.recent_list);
        clearButton = root.findViewById(R.id.clear_button);
        suggestionDivider = root.findViewById(R.id.suggestion_divider);
        suggestionList = root.findViewById(R.id.suggestion_list);
        menuPanel = root.findViewById(R.id.menu_panel);
        bookmarkButton = root.findViewById(R.id.bookmark_button);
        shareButton = root.findViewById(R.id.share_button);
        closeTabButton = root.findViewById(R.id.close_tab_button);
        clearHistoryButton = root.findViewById(R.id.clear_history_button);
        downloadsButton = root.findViewById(R.id.downloads_button);
        videoContainer = root.findViewById(R.id.video_container);
        bottomBar = root.findViewById(R.id.bottom_bar);
        backButton = root.findViewById(R.id.back_button);
        forwardButton = root.findViewById(R.id.forward_button);
        reloadButton = root.findViewById(R.id.reload_button);
        homeButton = root.findViewById(R.id.home_button);
        newTabButton = root.findViewById(R.id.new_tab_button);
        menuButton = root.findViewById(R.id.menu_button);
        newTabFab = root.findViewById(R.id.new_tab_fab);
    }

    /**
     * Inflated with no parent, so the root is detached; the cast throws ClassCastException if the
     * layout's root element stops being a CoordinatorLayout.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
