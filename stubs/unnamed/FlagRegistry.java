// Stand-in for the Measurement SDK's flag registry (firebase-analytics is not served): only the members this code calls.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class FlagRegistry {
    public static final List entries = Collections.emptyList();

    private FlagRegistry() {
    }
}
