// Stand-in for the logging context the library copies in unnamed capture (library code, not rebuilt): nothing is
// called on it.
package unnamed;

public class LogContext {
}
