/*
 * Tests the catalog of more sites under Robolectric against a local StubServer, reached through
 * the dev.qki.browser.hosts property. Each test gets its own device id and an empty AppDatabase
 * singleton. One test goes from the home grid's last tile and its dialog to MoreSitesActivity,
 * adds the first catalog entry, and checks the resumed home window shows it. The other stops the
 * server first and checks for the empty notice, a toast and a hidden progress bar.
 */
package dev.qki.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import dev.qki.browser.MainActivity;
import dev.qki.browser.stub.StubServer;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.SecureDnsPresets;
import unnamed.SiteEntry;

/** The catalog of the stand-in server is listed; a site's add button puts it on the home page. */
@RunWith(RobolectricTestRunner.class)
public class MoreSitesActivityTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("dev.qki.browser.hosts", server.origin());
        SecureDnsPresets.zones.set(null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-sites-1");
        java.lang.reflect.Field db = dev.qki.browser.data.AppDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("dev.qki.browser.hosts");
    }

    /**
     * Advances real time and the looper clock together in 10 ms steps for up to 60 s, then a final
     * assertion fails the test if the condition is still false.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(true, condition.getAsBoolean());
    }

    // The home page the user comes back to shows the site, without a restart.
    @Test
    public void hotSiteAddedFromCatalogShowsOnHome() throws Exception {
        ActivityController<MainActivity> window = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = window.get();
        // The grid adapter appears only after initialization, so clicking earlier would find no
        // view holder.
        await(() -> home.isInitialized && home.binding.tabGrid.getAdapter() != null);
        RecyclerView grid = home.binding.tabGrid;
        // The add tile sits at the grid's last position, hence itemCount - 1.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick(); // the add tile
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The screen is built from the intent the home window started, so it receives exactly the
        // extras home passed.
        MoreSitesActivity screen = Robolectric.buildActivity(MoreSitesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Pausing home here lets the later resume act as the user's return to it.
        window.pause();
        await(() -> screen.getSiteState() != null && !screen.getSiteState().items.isEmpty());
        // The catalog is expected in order of clicks, with Wikipedia first in the server's data.
        assertEquals("Wikipedia", screen.getSiteState().items.get(0).title); // most clicked first
        // Robolectric does not lay out the list by itself. Measuring it and laying it out at
        // 1080×1920 creates the rows whose child views are clicked.
        screen.binding.getList().measure(0, 0);
        screen.binding.getList().layout(0, 0, 1080, 1920);
        ((LinearLayout) screen.binding.getList().getChildAt(0)).getChildAt(1).performClick();
        // The toast is the sign the add has finished, so it is awaited before returning home.
        await(() -> "Added to home".equals(ShadowToast.getTextOfLatestToast()));
        window.resume();
        // The expected URL keeps the catalog entry's scheme and trailing slash.
        await(() -> home.dataSource.items.stream().anyMatch(e -> "https://www.wikipedia.org/".equals(((SiteEntry) e).url)));
    }

    @Test
    public void unreachableCatalogShowsEmptyNoticeAndError() throws Exception {
        // Stopping the server before the screen is built makes the catalog request fail from the
        // start.
        server.stop();
        MoreSitesActivity screen = Robolectric.buildActivity(MoreSitesActivity.class).setup().get();
        await(() -> screen.binding.getEmpty().getVisibility() == View.VISIBLE && ShadowToast.getLatestToast() != null);
        // Checked after the wait: once the error shows, the progress bar must be hidden, not left
        // running.
        assertEquals(View.GONE, screen.binding.getProgress().getVisibility());
    }
}
