// Stand-in for the logger of the library's logger copies (library code, not rebuilt): only the
// constructor they call (its backend and a flag word).
package unnamed;

public class Logger {
    public final LogBackend backend;
    public final int flags;

    public Logger(LogBackend backend, int flags) {
        this.backend = backend;
        this.flags = flags;
    }
}
