package unnamed;

/** A request to reload the current page; force skips the cache. */
public final class RefreshRequest {
    public final boolean force;

    public RefreshRequest(boolean force) {
        this.force = force;
    }
}
