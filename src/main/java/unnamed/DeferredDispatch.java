/*
 * Holds an int code and a payload; dispatch completes the inherited pending result with the
 * payload alone.
 */
package unnamed;

public final class DeferredDispatch extends PendingResult {
    public final int what;
    public final Object arg;

    public DeferredDispatch(int i, Object obj) {
        this.what = i;
        this.arg = obj;
    }

    public final void dispatch() {
        super.complete(this.arg);
    }
}
