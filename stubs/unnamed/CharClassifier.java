// Stand-in for a serializer library's character table used to decide whether a plain string must be quoted.
package unnamed;

public final class CharClassifier {
    private CharClassifier() {
    }

    /** Characters with a meaning of their own in the output syntax. */
    public static boolean isSpecial(char c) {
        return ":#,[]{}&*!|>'\"%@`\\=".indexOf(c) >= 0;
    }

    public static boolean isControl(char c) {
        return Character.isISOControl(c);
    }

    /** Words that would be read back as another type if left unquoted. */
    public static boolean isReserved(String s) {
        switch (s.toLowerCase(java.util.Locale.ROOT)) {
            case "true": case "false": case "null": case "yes": case "no": case "on": case "off": case "~":
                return true;
            default:
                return false;
        }
    }
}
