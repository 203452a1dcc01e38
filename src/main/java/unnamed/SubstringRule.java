package unnamed;

/** An unanchored rule with options: the lower-cased address contains the text. */
public final class SubstringRule implements NetworkRule {
    public final String substring;
    public final FilterOptions options;

    public SubstringRule(String substring, FilterOptions options) {
        this.substring = substring;
        this.options = options;
    }

    @Override
    public final FilterOptions getOptions() {
        return this.options;
    }

    @Override
    public final boolean matchesAddress(BlockRequest request) {
        return request.url.contains(substring);
    }
}
