// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import java.util.regex.Pattern;

/** The library patterns are not known here; both stay unset. */
public final class PatternSource {
    public static Pattern primaryPattern;
    public static Pattern secondaryPattern;

    private PatternSource() {
    }
}
