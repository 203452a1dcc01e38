/*
 * Holds one substring rule's text, its option constraint and whether it is an exception, and hands
 * the last two to AbstractFilter's getters.
 */
package unnamed;

/** A unanchored substring rule. */
public final class SubstringFilter extends AbstractFilter {
    public final boolean exception;
    /**
     * Stored exactly as given, with no case folding or trimming.
     */
    public final String substring;
    public final FilterOptions constraint;

    public SubstringFilter(boolean exception, String substring, FilterOptions constraint) {
        this.exception = exception;
        this.substring = substring;
        this.constraint = constraint;
    }

    @Override
    public final FilterOptions getConstraint() {
        return this.constraint;
    }

    @Override
    public final boolean isException() {
        return this.exception;
    }
}
