// Stand-in for jsoup's internal string helper (library code, not rebuilt): only the member the
// library copies in unnamed call.
package unnamed;

import java.util.Collection;

public final class JoinUtils {
    public static String join(Collection items, String separator) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(separator);
            }
            sb.append(item);
            first = false;
        }
        return sb.toString();
    }
}
