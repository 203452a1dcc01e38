// Stand-in for media3's Rating base class (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.os.Bundle;

public abstract class Bundleable {
    public static final String FIELD_TYPE = Integer.toString(0, 36);

    public abstract Bundle toBundle();

    public abstract boolean isRated();
}
