// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class StringUtil {
    private StringUtil() {
    }

    /** The items, each after the prefix, separated by the separator. */
    public static String join(String separator, String prefix, Iterable items) {
        return TextJoiner.join(separator, prefix, items);
    }

    /** Resolves backslash escapes (b, f, n, r, t and four-digit u escapes; any other escaped char stands for itself). */
    public static String unescape(String text) {
        if (text == null || text.indexOf('\\') < 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\\' || i + 1 >= text.length()) {
                sb.append(c);
                continue;
            }
            char next = text.charAt(++i);
            switch (next) {
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 't': sb.append('\t'); break;
                case 'u':
                    if (i + 4 < text.length()) {
                        sb.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
                        i += 4;
                    } else {
                        sb.append(next);
                    }
                    break;
                default: sb.append(next);
            }
        }
        return sb.toString();
    }
}
