// Stand-in for appcompat's internal font-variation cache holder (library code, not rebuilt): only the
// static members the library copies use.
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.LruCache;

public final class FontCacheHolder {
    public static final LruCache<FontCacheKey, Typeface> cache = new LruCache<>(30);
    public static Paint sharedPaint;

    private FontCacheHolder() {
    }
}
