// Stand-in for the library's current-logging-context lookup (library code, not rebuilt): only the member the library
// copies call.
package unnamed;

public final class LogContexts {
    public static LogContext current() {
        return new LogContext();
    }
}
