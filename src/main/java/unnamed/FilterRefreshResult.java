package unnamed;

import java.util.List;

/** The ids of the lists an update wrote anew, found unchanged and failed on. */
public final class FilterRefreshResult {
    public final List<String> updated;
    public final List<String> unchanged;
    public final List<String> failed;

    public FilterRefreshResult(List<String> updated, List<String> unchanged, List<String> failed) {
        this.updated = updated;
        this.unchanged = unchanged;
        this.failed = failed;
    }
}
