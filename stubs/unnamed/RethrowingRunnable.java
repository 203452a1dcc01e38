// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

/** Throws the failure it carries when run. */
public final class RethrowingRunnable implements Runnable {
    public final Throwable error;
    public final int kind;

    public RethrowingRunnable(Throwable error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new RuntimeException(error);
    }
}
