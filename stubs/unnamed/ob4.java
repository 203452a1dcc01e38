// Stand-in for Play services' TaskCompletionSource: b(result) sets the result of its task a; a.n() completes it with no result.
package unnamed;

public class ob4 {
    public final Task a = new Task();

    public void b(Object result) {
        a.setResult(result);
    }

    /** The task this source completes. */
    public static final class Task {
        public volatile boolean complete;
        public volatile Object result;

        public synchronized void setResult(Object value) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            result = value;
            complete = true;
        }

        public void n() {
            setResult(null);
        }
    }
}
