package unnamed;

/** A path prefix of an ||host/path rule restricted to some pages; the host is the map key it is stored under. */
public final class PathRule implements NetworkRule {
    public final String pathPrefix;
    public final FilterOptions options;

    public PathRule(String pathPrefix, FilterOptions options) {
        this.pathPrefix = pathPrefix;
        this.options = options;
    }

    @Override
    public final FilterOptions getOptions() {
        return this.options;
    }

    @Override
    public final boolean matchesAddress(BlockRequest request) {
        return AddressRule.matchesFrom(pathPrefix, request.path);
    }
}
