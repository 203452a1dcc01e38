// Stand-in for media3's Util.toUpperInvariant as used for country codes: only the members this code calls.
package unnamed;

import java.util.Locale;

public final class CountryCodes {
    public static String normalize(String code) {
        return code == null ? null : code.toUpperCase(Locale.US);
    }
}
