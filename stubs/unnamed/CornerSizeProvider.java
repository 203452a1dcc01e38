// Stand-in for material's CornerSize (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.graphics.RectF;

public interface CornerSizeProvider {
    float resolveRadius(RectF bounds);
}
