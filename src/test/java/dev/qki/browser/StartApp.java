package dev.qki.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import dev.qki.browser.stub.StubServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.file.Paths;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): hosts the app in Robolectric. Android creates BrowserApp from the
 * manifest, then the activity named by -Dstart.activity (MainActivity by default) is started with the
 * intent given by -Dstart.action / -Dstart.url / -Dstart.text, the main looper runs for
 * -Dstart.seconds of real time, and a screenshot PNG and a dump of the view tree are written under target/start/.
 * The stand-in server (stubs/data) runs in the same process and the app's hosts point at it, unless
 * -Ddev.qki.browser.hosts names another server; the device gets an ANDROID_ID (-Dstart.android_id).
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("dev.qki.browser.hosts") == null) { // set before Android creates BrowserApp
            server = StubServer.start(0, Paths.get("stubs/data"));
            System.setProperty("dev.qki.browser.hosts", server.origin());
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            System.clearProperty("dev.qki.browser.hosts");
        }
    }

    @Test
    public void start() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                System.getProperty("start.android_id", "3f9a61c2d84e07b5"));
        String activity = System.getProperty("start.activity", "dev.qki.browser.MainActivity");
        Intent intent = new Intent(System.getProperty("start.action", Intent.ACTION_MAIN));
        String url = System.getProperty("start.url", "");
        String text = System.getProperty("start.text", "");
        if (!url.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(url));
        } else if (!text.isEmpty()) {
            intent.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        } else if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activity);
        Activity started = Robolectric.buildActivity(type, intent).setup().get();
        for (long ms = 0; ms < Long.getLong("start.seconds", 3) * 1000; ms += 10) { // real time for the app's network jobs
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        File dir = new File("target/start");
        dir.mkdirs();
        View root = started.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "views.txt"), "UTF-8")) {
            dump(root, "", out);
        }
        System.out.println("start: " + started.getClass().getName() + " -> " + dir.getAbsolutePath());
    }

    private static void dump(View view, String indent, PrintWriter out) {
        String id = view.getId() != View.NO_ID && view.getResources() != null ? idName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static String idName(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
