/*
 * Loads one tile icon, either by decoding a local file or by downloading and decoding an http(s)
 * image, and then posts an IconBindTask for the holder to the adapter's mainHandler. The
 * constructor chooses the source: the first sets only iconUrl and the second sets only filePath,
 * so exactly one branch of invoke has something to read. A decoded bitmap is put into the
 * adapter's bitmapCache under cacheKey before the post.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Loads a site tile's icon from an http(s) URL or from a file path. */
public final class RemoteImageTask implements Function0<Unit> {
    private final String iconUrl;
    private final String filePath;
    private final HomeShortcutAdapter adapter;
    private final String cacheKey;
    private final ToolViewHolder holder;
    private final String url;

    public RemoteImageTask(String iconUrl, HomeShortcutAdapter adapter, String cacheKey, ToolViewHolder holder, String url) {
        this.iconUrl = iconUrl;
        this.filePath = null;
        this.adapter = adapter;
        this.cacheKey = cacheKey;
        this.holder = holder;
        this.url = url;
    }

    public RemoteImageTask(HomeShortcutAdapter adapter, String cacheKey, String filePath, ToolViewHolder holder, String url) {
        this.iconUrl = null;
        this.filePath = filePath;
        this.adapter = adapter;
        this.cacheKey = cacheKey;
        this.holder = holder;
        this.url = url;
    }

    @Override
    public Unit invoke() {
        Bitmap bitmap = null;
        try {
            // A non-null filePath picks the file branch; otherwise iconUrl is opened, and a null
            // iconUrl ends up in the catch.
            if (filePath != null) {
                bitmap = BitmapFactory.decodeFile(filePath);
            } else {
                HttpURLConnection connection = (HttpURLConnection) new URL(iconUrl).openConnection();
                // Ten-second connect and read limits stop a stalled server from holding the task
                // forever; a timeout is caught below and leaves bitmap null.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    // This runs after try-with-resources has closed the stream, even when decoding
                    // throws.
                    connection.disconnect();
                }
            }
        } catch (Exception ignored) {
            // The tile keeps its placeholder.
        }
        // A failed or undecodable load is not cached, so a later bind tries again.
        if (bitmap != null) {
            adapter.bitmapCache.put(cacheKey, bitmap);
        }
        // The bind is posted even when bitmap is null, so the holder hears back on the handler's
        // thread in every case.
        adapter.mainHandler.post(new IconBindTask(holder, url, bitmap, 0));
        return Unit.INSTANCE;
    }
}
