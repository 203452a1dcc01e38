// Stand-in for a CameraX frame-rate range entry (ImageFileLoader case 18 reads its value): only the members this code calls.
package unnamed;

import android.util.Range;

public final class Measurement {
    public final Range<Integer> value;

    public Measurement(Range<Integer> value) {
        this.value = value;
    }
}
