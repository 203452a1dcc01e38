/*
 * Adapts boxed characters to the typed matches check, and negates by wrapping itself in a
 * NegatedCharFilter.
 */
package unnamed;

public abstract class CharPredicate extends CharFilter {
    @Override
    public final boolean apply(Object c) {
        return matches(((Character) c));
    }

    @Override
    public CharFilter negate() {
        return new NegatedCharFilter(this);
    }
}
