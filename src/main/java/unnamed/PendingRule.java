package unnamed;

import java.util.List;

/** A parsed scriptlet line before it is stored: its domains, its call and whether it is an exception. */
public final class PendingRule {
    public final List domains;
    public final ScriptletCall call;
    public final boolean exception;

    public PendingRule(List domains, ScriptletCall call, boolean exception) {
        this.domains = domains;
        this.call = call;
        this.exception = exception;
    }
}
