/*
 * Drives the home-site edit screen under Robolectric against a local StubServer, whose origin
 * reaches the app through the dev.qki.browser.hosts property. Each test starts with its own device
 * id, cleared SecureDnsPresets zones and an empty AppDatabase singleton. One test submits a title
 * and a bare host, waits for RESULT_OK, then polls the shortcuts file and a fresh MainActivity
 * until the site shows. The other checks that a malformed address gets a field error and leaves
 * the screen open.
 */
package dev.qki.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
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
import unnamed.SecureDnsPresets;
import unnamed.ShortcutManager2;
import unnamed.SiteEntry;

/** A site added on the edit screen is posted to the catalog and shows among the home shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class EditHomeSiteActivityTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server pick a free port, and origin() then reports it, so the property
        // can only be set after start.
        server = StubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("dev.qki.browser.hosts", server.origin());
        SecureDnsPresets.zones.set(null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-home-1");
        // The field is private, so reflection is needed to null it and drop any database instance
        // an earlier test left in the static field.
        java.lang.reflect.Field db = dev.qki.browser.data.AppDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("dev.qki.browser.hosts");
        SecureDnsPresets.zones.set(null); // the browser window took this server's zone list
    }

    /**
     * Sleeps 10 ms of real time and advances the main looper 10 ms each round, so both background
     * work and posted tasks move on. After 60 s the last assertEquals fails the test if the
     * condition still does not hold.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(true, condition.getAsBoolean());
    }

    /** Waits until the home shortcuts file holds [url], then starts the browser window and waits for its home tile. */
    static void shownOnHome(String url) throws InterruptedException {
        // The null check comes first so stream() is never called on a null result. The file is
        // read afresh on each call.
        await(() -> ShortcutManager2.INSTANCE.loadShortcuts(RuntimeEnvironment.getApplication()) != null
                && ShortcutManager2.INSTANCE.loadShortcuts(RuntimeEnvironment.getApplication()).stream().anyMatch(s -> url.equals(s.url)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // dataSource is filled after setup, so both its presence and its items are polled. Each
        // item is cast to SiteEntry to compare its url.
        await(() -> main.dataSource != null && main.dataSource.items.stream().anyMatch(e -> url.equals(((SiteEntry) e).url)));
    }

    @Test
    public void addedSiteIsSavedAndShownOnHome() throws Exception {
        EditHomeSiteActivity screen = Robolectric.buildActivity(EditHomeSiteActivity.class).setup().get();
        screen.binding.getTitle().setText("Example net");
        screen.binding.getUrl().setText("example.net");
        screen.binding.getSubmitButton().performClick();
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shownOnHome("https://example.net");
    }

    @Test
    public void addressThatIsNoUrlIsRefusedWithoutPosting() {
        EditHomeSiteActivity screen = Robolectric.buildActivity(EditHomeSiteActivity.class).setup().get();
        screen.binding.getUrl().setText("not an address");
        screen.binding.getSubmitButton().performClick();
        // Nothing is awaited, so the refusal must happen at once on the click, before any request
        // is made.
        assertNotNull(screen.binding.getUrl().getError());
        assertFalse(screen.isFinishing());
    }
}
