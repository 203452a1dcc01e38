// Stand-in for core's RoundedCornerCompat (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.graphics.Point;

public final class RoundedCornerSpec {
    public final int position;
    public final int radius;
    public final Point center;

    public RoundedCornerSpec(int position, int radius, Point center) {
        this.position = position;
        this.radius = radius;
        this.center = center;
    }
}
