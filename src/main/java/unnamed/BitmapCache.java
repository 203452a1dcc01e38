package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/** The icons of the home tiles, the last {@code maxEntries} used. */
public final class BitmapCache extends LruCache<String, Bitmap> {
    public BitmapCache(int maxEntries) {
        super(maxEntries);
    }
}
