// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class TextJoiner {
    private TextJoiner() {
    }

    /** The items, each after the prefix, separated by the separator. */
    public static String join(String separator, String prefix, Iterable items) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(prefix).append(item);
        }
        return sb.toString();
    }
}
