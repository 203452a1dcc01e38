package unnamed;

/** The result of fetching one filter list: RuleContent, RuleNotModified or RuleFailure. */
public abstract class RuleResult {
}
