package unnamed;

/** An ||host/path rule with options: the request host (or a parent domain) and the path prefix. */
public final class HostPathRule implements NetworkRule {
    public final String domain;
    public final String pathPrefix;
    public final FilterOptions options;

    public HostPathRule(String domain, String pathPrefix, FilterOptions options) {
        this.domain = domain;
        this.pathPrefix = pathPrefix;
        this.options = options;
    }

    @Override
    public final FilterOptions getOptions() {
        return this.options;
    }

    @Override
    public final boolean matchesAddress(BlockRequest request) {
        return DomainMatcher.matchesDomain(request.host, domain) && AddressRule.matchesFrom(pathPrefix, request.path);
    }
}
