// Stand-in for coil's RealWeakMemoryCache.InternalValue: a weakly held bitmap and its extras.
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.Map;

public class WeakEntry {
    public final WeakReference<Bitmap> bitmapRef;
    public final Map<String, Object> extras;

    public WeakEntry(Bitmap bitmap, Map<String, Object> extras) {
        this.bitmapRef = new WeakReference<>(bitmap);
        this.extras = extras;
    }
}
