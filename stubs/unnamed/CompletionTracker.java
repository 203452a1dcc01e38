// Stand-in for a library task wrapper's completion flag (marked once its wrapped runnable has run): only the members this code calls.
package unnamed;

public class CompletionTracker {
    /** True once the tracked runnable has finished, normally or by throwing. */
    public volatile boolean done;

    public void markDone() {
        this.done = true;
    }
}
