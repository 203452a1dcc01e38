package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import dev.qki.browser.R;

/** View binding of discover_activity.xml (the discover feed and its article reader). */
public final class DiscoverActivityBinding {
    public final FrameLayout root;
    public final MaterialToolbar toolbar;
    public final Button buttonDiscoverRewards;
    public final Button buttonSubmit;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerArticles;
    public final TextView textEmpty;
    public final TextView textError;
    public final LinearLayout discoverListPanel;
    public final LinearLayout discoverReaderPanel;
    public final MaterialToolbar readerToolbar;
    public final ProgressBar readerProgress;
    public final WebView readerWebview;

    private DiscoverActivityBinding(FrameLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.buttonDiscoverRewards = root.findViewById(R.id.button_discover_rewards);
        this.buttonSubmit = root.findViewById(R.id.button_submit);
        this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
        this.recyclerArticles = root.findViewById(R.id.recycler_articles);
        this.textEmpty = root.findViewById(R.id.text_empty);
        this.textError = root.findViewById(R.id.text_error);
        this.discoverListPanel = root.findViewById(R.id.discover_list_panel);
        this.discoverReaderPanel = root.findViewById(R.id.discover_reader_panel);
        this.readerToolbar = root.findViewById(R.id.reader_toolbar);
        this.readerProgress = root.findViewById(R.id.reader_progress);
        this.readerWebview = root.findViewById(R.id.reader_webview);
    }

    public static DiscoverActivityBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.discover_activity, null, false);
        return new DiscoverActivityBinding((FrameLayout) view);
    }
}
