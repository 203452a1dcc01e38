// Stand-in for CameraX's ImageProxy (camera-core is not served): one camera frame; only the members the app calls.
package androidx.camera.core;

import android.graphics.Bitmap;

public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    /** The frame as an ARGB bitmap. */
    Bitmap toBitmap();

    /** Hands the frame back to the camera, which sends the next one only after this. */
    @Override
    void close();
}
