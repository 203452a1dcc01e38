package unnamed;

/** One parsed network filter line: its options and whether it is an exception (@@) rule. */
public abstract class AbstractFilter {
    public abstract FilterOptions getConstraint();

    public abstract boolean isException();
}
