// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyBody {
    public static final Map EMPTY = Collections.emptyMap();

    private EmptyBody() {
    }
}
