// Stand-in for Coil's internal WeakMemoryCache (holds bitmaps the strong cache lets go): only the members this
// code calls.
package unnamed;

import android.graphics.Bitmap;
import java.util.Map;

public interface ImageListener {
    void onImageLoaded(Object key, Bitmap bitmap, Map extras, int size);
}
