// Stand-in for material's ViewOffsetHelper as minified (dd0) in the library copies (library
// code, not rebuilt): layout top (a), layout left (b), top offset (c), the view (d), updateOffsets (b()).
package unnamed;

import android.view.View;

public class dd0 {
    public int a;
    public int b;
    public int c;
    public Object d;

    /** Moves the view so that it sits c pixels below its layout top. */
    public void b() {
        View view = (View) d;
        view.offsetTopAndBottom(c - (view.getTop() - a));
    }
}
