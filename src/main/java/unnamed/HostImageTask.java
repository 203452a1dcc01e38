/*
 * Fetches a host's icon off the view, caches a loaded bitmap under cacheKey, then posts an
 * IconBindTask to the main handler so the tile is updated only on that thread.
 */
package unnamed;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Loads a site tile's icon by host name through the adapter's favicon source. */
public final class HostImageTask implements Function0<Unit> {
    private final String host;
    private final HomeShortcutAdapter adapter;
    private final String cacheKey;
    private final ToolViewHolder holder;
    private final String url;

    public HostImageTask(String host, HomeShortcutAdapter adapter, String cacheKey, ToolViewHolder holder, String url, SiteEntry entry) {
        this.host = host;
        this.adapter = adapter;
        this.cacheKey = cacheKey;
        this.holder = holder;
        this.url = url;
    }

    @Override
    public Unit invoke() {
        Bitmap bitmap = adapter.faviconSource.fetchIcon(host);
        if (bitmap != null) {
            // A failed fetch stores nothing, so a later load retries.
            adapter.bitmapCache.put(cacheKey, bitmap);
        }
        // Posted even when bitmap is null; IconBindTask then does nothing. url acts as the tag, so
        // a recycled holder now showing another site keeps its icon.
        adapter.mainHandler.post(new IconBindTask(holder, url, bitmap, 0));
        return Unit.INSTANCE;
    }
}
