// Stand-in for camera-camera2's CameraCharacteristicsCompat: reads the wrapped CameraCharacteristics.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public class Characteristics implements CameraInfo {
    public final CameraCharacteristics characteristics;

    public Characteristics(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /**
     * Reads through directly; the compat class caches values.
     */
    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
