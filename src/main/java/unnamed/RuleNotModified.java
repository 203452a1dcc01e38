package unnamed;

/** The cached filter list is still current (304 or the same version). */
public final class RuleNotModified extends RuleResult {
    public static final RuleNotModified INSTANCE = new RuleNotModified();
}
