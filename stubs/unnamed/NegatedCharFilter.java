// Stand-in for Guava's internal CharMatcher.Negated (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

public final class NegatedCharFilter extends CharFilter {
    public final CharFilter original;

    public NegatedCharFilter(CharFilter original) {
        this.original = original;
    }

    @Override
    public boolean matches(char c) {
        return !original.matches(c);
    }

    @Override
    public CharFilter negate() {
        return original;
    }
}
