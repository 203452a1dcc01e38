package unnamed;

/** The filter list could not be fetched or was rejected; the cache stays as it was. */
public final class RuleFailure extends RuleResult {
    public static final RuleFailure INSTANCE = new RuleFailure();
}
