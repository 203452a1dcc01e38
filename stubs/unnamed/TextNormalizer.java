// Stand-in for jsoup's internal Normalizer (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

import java.util.Locale;

public final class TextNormalizer {
    public static String lowerCase(String s) {
        return s != null ? s.toLowerCase(Locale.ENGLISH) : "";
    }

    public static String normalize(String s) {
        return lowerCase(s).trim();
    }
}
