package unnamed;

/** An ||host^ rule with options: the request host or one of its parent domains. */
public final class HostRule implements NetworkRule {
    public final String domain;
    public final FilterOptions options;

    public HostRule(String domain, FilterOptions options) {
        this.domain = domain;
        this.options = options;
    }

    @Override
    public final FilterOptions getOptions() {
        return this.options;
    }

    @Override
    public final boolean matchesAddress(BlockRequest request) {
        return DomainMatcher.matchesDomain(request.host, domain);
    }
}
