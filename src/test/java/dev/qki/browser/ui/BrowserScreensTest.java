/*
 * Tests bookmarks and history as MainActivity writes them and as BookmarksActivity and
 * HistoryActivity list, filter and delete them. Before each test, the static AppDatabase instance
 * is nulled by reflection and browser.db is deleted. pageShown opens a URL in the browser window
 * and calls onPageFinished by hand. stored then polls the window's own database until the wanted
 * table has a row, and only after that is the list screen built.
 */
package dev.qki.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import dev.qki.browser.MainActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bookmarks and history: saved from the browser window, listed, searched, opened and deleted on their screens. */
@RunWith(RobolectricTestRunner.class)
public class BrowserScreensTest {

    @Before
    public void freshDatabase() throws Exception {
        Thread.sleep(1000); // tab and history writes that an earlier test left running on the IO threads land first
        // Nulling the static instance field and deleting browser.db together keep the next screen
        // from seeing an earlier test's rows.
        java.lang.reflect.Field instance = dev.qki.browser.data.AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        org.robolectric.RuntimeEnvironment.getApplication().deleteDatabase("browser.db");
    }

    /**
     * Polls for up to 60 s, sleeping 10 ms and idling the main looper by 10 ms each round. It then
     * asserts the condition, so a timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(true, condition.getAsBoolean());
    }

    private static MainActivity pageShown(String url) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))).setup().get();
        // The window is not ready when setup() returns, so the test waits for isInitialized and a
        // current WebView.
        await(() -> activity.isInitialized && activity.currentWebView() != null);
        WebView view = activity.currentWebView();
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called directly,
        // as a finished load would call it.
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        return activity;
    }

    /** Waits until the browser window's database holds a row in [table]: the window writes it on another thread. */
    private static void stored(MainActivity main, String table) throws InterruptedException {
        // The query goes through the window's own open helper, so it reads the same database the
        // window writes to.
        androidx.sqlite.db.SupportSQLiteDatabase db = main.dataRepo.historyDao.database.getOpenHelper().getReadableDatabase();
        await(() -> {
            // try-with-resources closes the cursor on every poll. The table name comes only from
            // the tests' own string literals.
            try (android.database.Cursor c = db.query("SELECT COUNT(*) FROM " + table)) {
                return c.moveToFirst() && c.getInt(0) > 0;
            }
        });
    }

    @Test
    public void bookmarkFromCurrentTabIsListedAndDeleted() throws Exception {
        MainActivity main = pageShown("https://example.org/a");
        main.tapCurrentTabBookmark();
        stored(main, "bookmarks");
        BookmarksActivity bookmarks = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        // The adapter appears and fills later, so both its existence and its single row are
        // awaited.
        await(() -> bookmarks.adapter != null && bookmarks.adapter.getItemCount() == 1);
        bookmarks.binding.getSearchInput().setText("nothing-like-it");
        // The filter applies as soon as the text changes: a string that matches nothing gives 0
        // items with no waiting.
        assertEquals(0, bookmarks.adapter.getItemCount());
        bookmarks.binding.getSearchInput().setText("");
        // Without a measure and layout pass the RecyclerView has no child views to click.
        bookmarks.binding.getRecyclerView().measure(0, 0);
        bookmarks.binding.getRecyclerView().layout(0, 0, 1080, 1920);
        android.view.View row = bookmarks.binding.getRecyclerView().getChildAt(0);
        row.findViewById(dev.qki.browser.R.id.history_delete).performClick();
        // Deleting goes through the screen's asynchronous path, so the empty list is awaited, not
        // asserted at once.
        await(() -> bookmarks.adapter.getItemCount() == 0);
    }

    @Test
    public void finishedPageIsRecordedInHistoryAndSearchFiltersIt() throws Exception {
        stored(pageShown("https://example.org/visited"), "history");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The test waits for the entries themselves, with the visited URL first, not just for the
        // adapter.
        await(() -> history.adapter != null && !history.entries.isEmpty()
                && "https://example.org/visited".equals(history.entries.get(0).url));
        history.binding.getSearchInput().setText("visited");
        // Searching "visited" keeps the one entry whose URL contains it.
        assertEquals(1, history.adapter.getItemCount());
        history.binding.getSearchInput().setText("nothing-like-it");
        assertEquals(0, history.adapter.getItemCount());
    }
}
