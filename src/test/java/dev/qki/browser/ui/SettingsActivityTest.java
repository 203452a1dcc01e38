package dev.qki.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import dev.qki.browser.MainActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.SearchEngine;

/** Settings changed on the settings screen are stored and reach the browser window when it comes back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(true, condition.getAsBoolean());
    }

    @Test
    public void javaScriptAndSearchEngineChangedOnScreenApplyToBrowser() throws Exception {
        java.lang.reflect.Field db = dev.qki.browser.data.AppDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/"))).setup();
        await(() -> main.get().isInitialized && main.get().currentWebView() != null);
        WebView page = main.get().currentWebView();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        await(() -> settings.binding.getSearchSpinner().getAdapter() != null);
        boolean javaScript = !settings.binding.getJavaScriptSwitch().isChecked();
        settings.binding.getJavaScriptSwitch().performClick();
        SearchEngine engine = SearchEngine.values()[(settings.binding.getSearchSpinner().getSelectedItemPosition() + 1) % 4];
        settings.binding.getSearchSpinner().setSelection(engine.ordinal());

        await(() -> {
            main.pause().resume();
            return page.getSettings().getJavaScriptEnabled() == javaScript
                    && main.get().session.searchEngine == engine;
        });
    }
}
