/*
 * Holds one parsed /regex/ filter line with its exception flag and options, and exposes them
 * through the AbstractFilter overrides.
 */
package unnamed;

/** A /regex/ rule (the body between the slashes). */
public final class RegexFilter extends AbstractFilter {
    public final boolean exception;
    /**
     * Kept as uncompiled text, unlike RegexRule, which holds a compiled Pattern.
     */
    public final String regex;
    public final FilterOptions constraint;

    public RegexFilter(boolean exception, String regex, FilterOptions constraint) {
        this.exception = exception;
        this.regex = regex;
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
