// Stand-in for coil's bitmap-config helpers: the configs a cached bitmap may have.
package unnamed;

import android.graphics.Bitmap;

public final class BitmapConfigs {
    public static final Bitmap.Config[] VALUES = Bitmap.Config.values();

    private BitmapConfigs() {
    }

    /** The pixel size a target dimension stands for. */
    public static int resolveDimension(int dimension, coil.size.Precision precision) {
        return dimension;
    }
}
