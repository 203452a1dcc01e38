/*
 * Immutable snapshot of page count, browse seconds, unlock state and unlock time, with equality
 * over all four fields.
 */
package unnamed;

public final class PageResult {
    public final int pageCount;
    public final int browseSeconds;
    public final boolean unlocked;
    public final long clientUnlockedAtMs;

    /**
     * The parameter order differs from the field order: the long unlock time comes second and
     * browseSeconds third, so calls must follow this order.
     */
    public PageResult(int i, long j, int i2, boolean z) {
        this.pageCount = i;
        this.clientUnlockedAtMs = j;
        this.browseSeconds = i2;
        this.unlocked = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageResult)) {
            return false;
        }
        PageResult pageResult = (PageResult) obj;
        return this.pageCount == pageResult.pageCount && this.clientUnlockedAtMs == pageResult.clientUnlockedAtMs && this.browseSeconds == pageResult.browseSeconds && this.unlocked == pageResult.unlocked;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal snapshots always hash alike.
        return Long.hashCode(this.clientUnlockedAtMs) + CodeUtils.mixBoolean(Checks.mixInt(this.browseSeconds, Integer.hashCode(this.pageCount) * 31, 31), 31, this.unlocked);
    }

    @Override
    public final String toString() {
        int i = this.pageCount;
        int i2 = this.browseSeconds;
        boolean z = this.unlocked;
        long j = this.clientUnlockedAtMs;
        // The printed label reads Snapshot, not the class name.
        return "Snapshot(pageCount=" + i + ", browseSeconds=" + i2 + ", unlocked=" + z + ", clientUnlockedAtMs=" + j + ")";
    }
}
