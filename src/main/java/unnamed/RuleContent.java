package unnamed;

/** A fetched filter list that was written to the cache. */
public final class RuleContent extends RuleResult {
    public final String content;

    public RuleContent(String content) {
        this.content = content;
    }
}
