// Stand-in for jsoup's internal string helper (library code, not rebuilt): only the member the
// library copies in unnamed call.
package unnamed;

import java.util.Collection;

public final class UrlEncoder {
    public static String join(Collection items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
