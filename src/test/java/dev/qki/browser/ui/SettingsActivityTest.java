package dev.qki.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.datastore.preferences.core.PreferencesKt;
import dev.qki.browser.MainActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.AdBlockManager;
import unnamed.BrowserSettings;
import unnamed.DarkMode;
import unnamed.SearchEngine;
import unnamed.SecureDnsPresets;
import unnamed.SettingsRepository;
import unnamed.SettingsRepositoryKt;
import dev.qki.browser.stub.StubServer;

/** Settings changed on the settings screen are stored and reach the browser window when it comes back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Real time passes faster than the main looper's clock here: the stores write on other threads.
        for (long end = System.currentTimeMillis() + 60_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(true, condition.getAsBoolean());
    }

    /** The settings as stored now. */
    private static BrowserSettings stored(SettingsActivity settings) {
        try {
            return (BrowserSettings) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> FlowKt.first(settings.settingsRepo.getSettingsFlow(), cont));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ActivityController<MainActivity> openPage() throws Exception {
        java.lang.reflect.Field db = dev.qki.browser.data.AppDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/"))).setup();
        await(() -> main.get().isInitialized && main.get().currentWebView() != null);
        return main;
    }

    private static SettingsActivity openSettings() throws InterruptedException {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        await(() -> settings.binding.getSearchSpinner().getAdapter() != null);
        return settings;
    }

    /** The switch labelled so on the screen. */
    private static android.widget.CompoundButton labelled(SettingsActivity settings, String label) {
        for (android.view.View v : settings.binding.getRoot().getTouchables()) {
            if (v instanceof android.widget.CompoundButton && label.contentEquals(((android.widget.CompoundButton) v).getText())) return (android.widget.CompoundButton) v;
        }
        throw new AssertionError("no switch labelled " + label);
    }

    /** The stored default (follow the system) is already in force, so showing it recreates no window under the test. */
    @Before
    public void dayNightFollowsSystem() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Lets the settings store finish the edits this test started before the main looper is reset: an edit
     * runs its change on the caller's (main) thread, and one cut off there would hold up every later edit.
     * An empty edit from another thread comes after them in the store's queue; it is made again while the main looper
     * has work after it, as a coroutine resumed there (a page's usage count) can start a further edit. The day-night
     * default goes back first, as it recreates the open windows.
     */
    @After
    public void storeSettles() throws Exception {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        java.util.concurrent.ExecutorService thread = java.util.concurrent.Executors.newSingleThreadExecutor();
        long end = System.currentTimeMillis() + 60_000;
        do {
            java.util.concurrent.Future<?> barrier = thread.submit(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> PreferencesKt.edit(SettingsRepositoryKt.getDataStore(RuntimeEnvironment.getApplication()), (prefs, c) -> Unit.INSTANCE, cont)));
            while (!barrier.isDone() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(200);
        } while (!shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end);
        thread.shutdown();
    }

    @Test
    public void javaScriptAndSearchEngineChangedOnScreenApplyToBrowser() throws Exception {
        ActivityController<MainActivity> main = openPage();
        WebView page = main.get().currentWebView();

        SettingsActivity settings = openSettings();
        boolean javaScript = !settings.binding.getJavaScriptSwitch().isChecked();
        settings.binding.getJavaScriptSwitch().performClick();
        SearchEngine engine = SearchEngine.values()[(settings.binding.getSearchSpinner().getSelectedItemPosition() + 1) % 4];
        settings.binding.getSearchSpinner().setSelection(engine.ordinal());

        await(() -> stored(settings).javaScriptEnabled == javaScript && stored(settings).searchEngine == engine);
        main.pause().resume(); // back in the browser window
        await(() -> page.getSettings().getJavaScriptEnabled() == javaScript && main.get().session.searchEngine == engine);
    }

    /** Images, desktop agent (switches found by their labels), ad block with its site whitelist and dark mode: shown, stored, applied to the open tab. */
    @Test
    public void pageSettingsAdBlockWhitelistAndDarkModeApplyToBrowser() throws Exception {
        ActivityController<MainActivity> main = openPage();
        WebView page = main.get().currentWebView();
        SettingsActivity settings = openSettings();
        boolean images = !labelled(settings, "Load images").isChecked();
        boolean desktop = !labelled(settings, "Desktop site").isChecked();
        labelled(settings, "Load images").performClick();
        labelled(settings, "Desktop site").performClick();
        settings.binding.getDomainInput().setText("ads.test");
        if (!settings.binding.getAdBlockSwitch().isChecked()) settings.binding.getAdBlockSwitch().performClick();

        await(() -> stored(settings).loadsImages == images && stored(settings).desktopUserAgent == desktop
                && stored(settings).adBlockEnabled && stored(settings).adBlockSiteWhitelist.contains("ads.test"));
        main.pause().resume(); // back in the browser window
        await(() -> page.getSettings().getLoadsImagesAutomatically() == images
                && page.getSettings().getUserAgentString().contains("X11") == desktop
                && !AdBlockManager.shouldBlock("https://cdn.ads.test/a.js") && AdBlockManager.shouldBlock("https://other.test/a.js"));
        // Last, as a new night mode recreates the open windows.
        settings.binding.getDarkModeSpinner().setSelection(DarkMode.OFF.ordinal());
        await(() -> AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO);
        WebView newWindowPage = openPage().get().currentWebView();
        assertEquals(images, newWindowPage.getSettings().getLoadsImagesAutomatically());
        assertEquals(desktop, newWindowPage.getSettings().getUserAgentString().contains("X11"));
        SettingsActivity again = openSettings();
        assertEquals("ads.test", again.binding.getDomainInput().getText().toString());
        assertEquals(images, labelled(again, "Load images").isChecked());
    }

    /**
     * Opening the screen shows the stored dark mode and stores nothing: the start-up copy keeps what it holds. With an
     * accessibility service on (as on many phones) the spinner reports the selection it was given once listeners are set.
     */
    @Test
    public void openingSettingsWritesNoDarkModeBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.view.accessibility.AccessibilityManager.class)).setEnabled(true);
        SettingsRepository repo = new SettingsRepository(RuntimeEnvironment.getApplication());
        await(() -> repo.getPreferences().getString("dark_mode", null) != null); // BrowserApp's start-up copy is made
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repo.setDarkMode(DarkMode.FOLLOW_SYSTEM, cont));
        repo.getPreferences().edit().putString("dark_mode", "unchanged").commit();
        SettingsActivity settings = openSettings();
        await(() -> settings.binding.getDarkModeSpinner().getSelectedView() != null); // laid out, the selection reported
        shadowOf(Looper.getMainLooper()).idle();
        storeSettles();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("unchanged", repo.getPreferences().getString("dark_mode", null));
    }

    /** Clear data in the browser menu empties the cache, the cookies and the stored history. */
    @Test
    public void clearDataFromMenuClearsCacheCookiesAndHistory() throws Exception {
        ActivityController<MainActivity> main = openPage();
        WebView page = main.get().currentWebView();
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://example.org/");
        java.io.File cached = new java.io.File(main.get().getCacheDir(), "page.bin");
        cached.createNewFile();
        CookieManager.getInstance().setCookie("https://example.org/", "a=b");
        androidx.sqlite.db.SupportSQLiteDatabase db = main.get().dataRepo.historyDao.database.getOpenHelper().getReadableDatabase();
        BooleanSupplier noHistory = () -> {
            try (android.database.Cursor c = db.query("SELECT COUNT(*) FROM history")) {
                return c.moveToFirst() && c.getInt(0) == 0;
            }
        };
        await(() -> !noHistory.getAsBoolean());

        for (android.view.View b : main.get().binding.menuPanel.getTouchables()) {
            if (b instanceof android.widget.Button && "clear data".contentEquals(((android.widget.Button) b).getText())) b.performClick();
        }
        await(() -> !cached.exists() && !CookieManager.getInstance().hasCookies() && noHistory.getAsBoolean());
    }

    /** The browser window takes the backend's zone list; while the zones endpoint fails it keeps the built-in base. */
    @Test
    public void browserWindowTakesBackendZonesAndKeepsBuiltInBaseOnError() throws Exception {
        java.nio.file.Path noZones = java.nio.file.Files.createTempDirectory("no-zones");
        for (String f : new String[] {"feedback.json", "sites.json"}) java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/data", f), noZones.resolve(f));
        StubServer broken = StubServer.start(0, noZones); // answers the zones request with an error
        StubServer server = StubServer.start(0, java.nio.file.Paths.get("stubs/data"));
        SecureDnsPresets.zones.set(null);
        SecureDnsPresets.lastFetchAt = 0;
        try {
            System.setProperty("dev.qki.browser.hosts", broken.origin());
            ActivityController<MainActivity> main = openPage();
            await(() -> main.get().dnsPresets.equals(java.util.List.of(broken.origin())));
            assertEquals(null, SecureDnsPresets.zones.get());
            System.setProperty("dev.qki.browser.hosts", server.origin());
            main.pause().resume();
            await(() -> java.util.List.of(server.origin()).equals(SecureDnsPresets.zones.get())
                    && main.get().dnsPresets.equals(java.util.List.of(server.origin())));
        } finally {
            System.clearProperty("dev.qki.browser.hosts");
            SecureDnsPresets.zones.set(null);
            broken.stop();
            server.stop();
        }
    }
}
