// Stand-in for Guava's internal CharMatcher.is under another name (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

public final class CharEquals extends CharFilter {
    public final char match;
    public final int kind;

    public CharEquals(char match, int kind) {
        this.match = match;
        this.kind = kind;
    }

    @Override
    public boolean matches(char c) {
        return c == match;
    }

    @Override
    public CharFilter negate() {
        return new NegatedCharFilter(this);
    }
}
