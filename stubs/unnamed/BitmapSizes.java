// Stand-in for Coil's internal bitmap size helper (allocationByteCountCompat): only the members this code calls.
package unnamed;

import android.graphics.Bitmap;

public final class BitmapSizes {
    private BitmapSizes() {
    }

    public static int sizeOf(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
