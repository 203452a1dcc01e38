// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

/** A task posted for a callback sink; it carries the sink and the count. */
public final class NotifyTask implements Runnable {
    public final CallbackSink sink;
    public final int count;

    public NotifyTask(CallbackSink sink, int count) {
        this.sink = sink;
        this.count = count;
    }

    public NotifyTask(CallbackSink sink) {
        this(sink, 0);
    }

    @Override
    public void run() {
    }
}
