package unnamed;

import java.util.List;

/** One page of the sites catalog: the kept sites and the server's total, limit and offset. */
public final class SiteListResult {
    public final List<SiteEntry> items;
    public final int total;
    public final int limit;
    public final int offset;

    public SiteListResult(List<SiteEntry> items, int total, int limit, int offset) {
        this.items = items;
        this.total = total;
        this.limit = limit;
        this.offset = offset;
    }
}
