package unnamed;

/**
 * A |address rule with options. The pattern is matched from the start of the lower-cased address
 * with the filter-list wildcards: '*' any text, '^' a separator character or the end, and a
 * trailing '|' the end of the address.
 */
public final class AddressRule implements NetworkRule {
    public final String pattern;
    public final FilterOptions options;

    public AddressRule(String pattern, FilterOptions options) {
        this.pattern = pattern;
        this.options = options;
    }

    @Override
    public final FilterOptions getOptions() {
        return this.options;
    }

    @Override
    public final boolean matchesAddress(BlockRequest request) {
        return matchesFrom(pattern, request.url);
    }

    /** Whether text starts with something the pattern describes. */
    public static boolean matchesFrom(String pattern, String text) {
        boolean toEnd = pattern.endsWith("|");
        return matches(toEnd ? pattern.substring(0, pattern.length() - 1) : pattern, 0, text, 0, toEnd);
    }

    private static boolean matches(String pattern, int p, String text, int t, boolean toEnd) {
        while (p < pattern.length()) {
            char c = pattern.charAt(p);
            if (c == '*') {
                for (int k = t; k <= text.length(); k++) {
                    if (matches(pattern, p + 1, text, k, toEnd)) {
                        return true;
                    }
                }
                return false;
            }
            if (c == '^' && t == text.length()) {
                p++;
                continue;
            }
            if (t >= text.length()) {
                return false;
            }
            char s = text.charAt(t);
            if (c == '^' ? Character.isLetterOrDigit(s) || s == '_' || s == '-' || s == '.' || s == '%' : s != c) {
                return false;
            }
            p++;
            t++;
        }
        return !toEnd || t == text.length();
    }
}
