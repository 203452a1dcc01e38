/*
 * Holds a ||host^ filter's domain, its options and whether it is an exception rule; the
 * AbstractFilter accessors return the stored constraint and flag unchanged.
 */
package unnamed;

/** A ||host^ rule. */
public final class HostnameFilter extends AbstractFilter {
    public final boolean exception;
    public final String domain;
    public final FilterOptions constraint;

    public HostnameFilter(boolean exception, String domain, FilterOptions constraint) {
        this.exception = exception;
        this.domain = domain;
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
