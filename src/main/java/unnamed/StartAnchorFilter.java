/*
 * Holds one start-anchored rule's pattern, exception flag and options, which the AbstractFilter
 * overrides return exactly as stored.
 */
package unnamed;

/** A |address rule (anchored at the start of the address). */
public final class StartAnchorFilter extends AbstractFilter {
    public final boolean exception;
    public final String pattern;
    public final FilterOptions constraint;

    /**
     * All three fields are final, so a rule's values never change after construction.
     */
    public StartAnchorFilter(boolean exception, String pattern, FilterOptions constraint) {
        this.exception = exception;
        this.pattern = pattern;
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
