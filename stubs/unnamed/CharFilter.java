// Stand-in for Guava's CharMatcher (copied into this code under another name): only the members this code calls.
package unnamed;

public abstract class CharFilter {
    public abstract boolean matches(char c);

    public boolean apply(Object c) {
        return matches((Character) c);
    }

    public abstract CharFilter negate();

    /** Index of the first matching char at or after start, or -1. */
    public int indexIn(CharSequence sequence, int start) {
        for (int i = start; i < sequence.length(); i++) {
            if (matches(sequence.charAt(i))) {
                return i;
            }
        }
        return -1;
    }
}
