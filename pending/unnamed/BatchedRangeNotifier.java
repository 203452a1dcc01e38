/*
 * Coalesces range-change notifications before they reach an UpdateTarget. queueRange grows one
 * pending change range while new ranges overlap or touch it, and every other call first flushes
 * what is pending so notifications keep their order.
 */
package unnamed;

public final class BatchedRangeNotifier {
  public final UpdateTarget target;

  /**
   * Pending kind: 0 none, 1 inserted, 2 removed, 3 range changed; start and count matter only
   * while it is nonzero.
   */
  public int pendingOp = 0;
  public int pendingStart = -1;
  public int pendingCount = -1;

  public BatchedRangeNotifier(UpdateTarget callback) {
    this.target = callback;
  }

  public final void flushPending() {
    int i = this.pendingOp;
    if (i != 0) {
      if (i == 1) {
        this.target.onInserted(this.pendingStart, this.pendingCount);
      } else if (i == 2) {
        this.target.onRemoved(this.pendingStart, this.pendingCount);
      } else if (i == 3) {
        ((AdapterBridge) this.target.receiver).adapter.notifyRangeChanged(null, this.pendingStart, this.pendingCount);
      }
      this.pendingOp = 0;
    }
  }

  public final void queueRange(int start, int count) {
    int i;
    // Merge case: pending 5+3 (end 8) and new 7+4 give start 5 and count max(8,11)-5=6; a new
    // range starting exactly at 8 still merges.
    if (this.pendingOp == 3 && start <= (i = this.pendingStart + this.pendingCount) && (start + count) >= this.pendingStart) {
      int max = Math.max(i, start + count);
      int min = Math.min(this.pendingStart, start);
      this.pendingStart = min;
      this.pendingCount = max - min;
      return;
    }
    flushPending();
    this.pendingStart = start;
    this.pendingCount = count;
    this.pendingOp = 3;
  }

  public final void applyImmediate(int start, int count) {
    flushPending();
    ((AdapterBridge) this.target.receiver).adapter.notifyMoved(start, count);
  }
}
