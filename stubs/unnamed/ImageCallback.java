// Stand-in for coil's internal StrongMemoryCache interface: present = set(key, bitmap, extras), findPlaceholder = get(key).
package unnamed;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface ImageCallback {
    void present(MemoryCache.Key key, Bitmap bitmap, Map extras);

    BitmapWithExtras findPlaceholder(MemoryCache.Key key);
}
