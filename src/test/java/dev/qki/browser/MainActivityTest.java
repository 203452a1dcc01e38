/*
 * Robolectric tests of MainActivity's basic paths: start-up side effects of the app, the home page
 * on launch, typed URLs and search words, VIEW intents, tab restore across a restart, and browser
 * menu toggles. freshDatabase runs before each test here, and the other MainActivity test classes
 * also call it from their own setup, which is why it is public. launch waits for isInitialized by
 * sleeping and advancing the main looper in turns, then asserts it, so no test acts on a
 * half-started activity.
 */
package dev.qki.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.core.content.pm.ShortcutManagerCompat;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.CrashLogger;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Each test starts with an empty browser database (the app keeps one open instance per process).
    @org.junit.Before
    public void freshDatabase() throws Exception {
        Thread.sleep(1000); // tab and history writes that an earlier test left running on the IO threads land first
        // Reflection reaches the static instance field so it can be set to null, and the database
        // is built anew instead of reusing one bound to the deleted file.
        java.lang.reflect.Field instance = dev.qki.browser.data.AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target object passed to set is null.
        instance.set(null, null);
        // The file is deleted after the reference is dropped, so no test reads rows left by an
        // earlier one.
        org.robolectric.RuntimeEnvironment.getApplication().deleteDatabase("browser.db");
    }

    // The start-up reads the saved tabs on the IO dispatcher; the main looper runs until it is done.
    private MainActivity launch(Intent intent) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (long end = System.currentTimeMillis() + 60_000; !activity.isInitialized && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The loop above gives up after 60 s without failing; this assertion turns a timeout into
        // a test failure.
        assertTrue(activity.isInitialized);
        return activity;
    }

    private MainActivity launch() throws InterruptedException {
        // The launcher category makes the intent match a tap on the app icon.
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void appStartInstallsCrashLoggerAndShortcut() {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        // Robolectric creates the application before the test, so its start-up work has already
        // run without any activity.
        assertEquals(app, BrowserApp.Companion.getInstance());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashLogger);
        assertEquals("search", ShortcutManagerCompat.getDynamicShortcuts(app).get(0).getId());
    }

    @Test
    public void launcherShowsHomePage() throws Exception {
        MainActivity activity = launch();
        // A launch shows homePage and hides swipeRefresh; typedUrlLoadsInTabWebView checks the
        // reverse.
        assertTrue(activity.showingHome);
        assertEquals(View.VISIBLE, activity.binding.homePage.getVisibility());
        assertEquals(View.GONE, activity.binding.swipeRefresh.getVisibility());
    }

    @Test
    public void typedUrlLoadsInTabWebView() throws Exception {
        MainActivity activity = launch();
        activity.binding.omniboxInput.setText("example.com/page");
        // Calls the omnibox's done handler directly, as the keyboard action would.
        activity.onOmniboxActionDone(activity.binding.omniboxInput);
        assertEquals("https://example.com/page", shadowOf(activity.currentWebView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.binding.swipeRefresh.getVisibility());
    }

    @Test
    public void typedWordsLoadEngineSearchUrl() throws Exception {
        MainActivity activity = launch();
        activity.onSearchSubmit("hello world");
        // The words are appended to the engine's search URL with spaces as plus signs: hello world
        // becomes hello+world.
        String expected = activity.session.searchEngine.getSearchUrl() + "hello+world";
        assertEquals(expected, shadowOf(activity.currentWebView()).getLastLoadedUrl());
    }

    @Test
    public void viewIntentOpensLink() throws Exception {
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.org/")));
        assertEquals("https://example.org/", shadowOf(activity.currentWebView()).getLastLoadedUrl());
    }

    @Test
    public void tabsComeBackAfterRestart() throws Exception {
        MainActivity first = launch();
        first.onSearchSubmit("example.com/kept");
        first.saveSession();
        // The tabs are written on the IO threads; the next start comes once they are stored.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end
                && java.util.concurrent.CompletableFuture.supplyAsync(() -> BrowserApp.Companion.getInstance().getDatabase().tabDao().getAll())
                        .get().stream().noneMatch(t -> t.url.equals("https://example.com/kept")); ) {
            // Each round reads all tabs off the test thread through a CompletableFuture and stops
            // once the kept URL is stored or 60 s have passed. No failure is raised here; the
            // later assertion fails instead.
            Thread.sleep(10);
        }
        MainActivity second = launch();
        // A new activity in the same process reads the tabs back from the database, and the kept
        // page returns as the current tab.
        assertEquals("https://example.com/kept", second.session.currentTab().url);
    }

    // Browser menu: images and the desktop agent switch for the open tab; the page is pinned as a launcher shortcut and handed to another app.
    @Test
    public void menuSwitchesImagesAndDesktopAgentAndPinsPage() throws Exception {
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.org/")));
        android.webkit.WebSettings page = activity.currentWebView().getSettings();
        // The expected end states are the inverse of the current ones: images flip, and the agent
        // ends up with X11 if it had none before.
        boolean images = !page.getLoadsImagesAutomatically(), desktop = !page.getUserAgentString().contains("X11");
        for (View b : activity.binding.menuPanel.getTouchables()) {
            String label = b instanceof android.widget.Button ? ((android.widget.Button) b).getText().toString() : "";
            // Buttons are matched by their visible label, so changing a label breaks this test.
            // Each matching button is clicked.
            if (label.equals("images") || label.equals("desktop") || label.equals("desktop shortcut") || label.equals("open external")) b.performClick();
        }
        android.content.pm.ShortcutManager shortcuts = activity.getSystemService(android.content.pm.ShortcutManager.class);
        // done holds when both settings have flipped and a pinned shortcut with a web_ id prefix
        // exists.
        java.util.function.BooleanSupplier done = () -> page.getLoadsImagesAutomatically() == images && page.getUserAgentString().contains("X11") == desktop
                && shortcuts.getPinnedShortcuts().stream().anyMatch(s -> s.getId().startsWith("web_"));
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
        // Open external starts a chooser that wraps an intent for the page URL.
        Intent external = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, external.getAction());
        assertEquals("https://example.org/", ((Intent) external.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }
}
