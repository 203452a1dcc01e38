// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import android.content.SharedPreferences;

/** The preference store: y() gives its SharedPreferences. */
public abstract class o06 {
    public abstract SharedPreferences y();
}
