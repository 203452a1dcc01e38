// Stand-in for the log record the library copies in unnamed build before handing it to an executor (library code,
// not rebuilt): level, exception, message pattern and its arguments.
package unnamed;

import java.util.logging.Level;

public class LogEntry {
    public final Level level;
    public final Throwable exception;
    public final String message;
    public final Object[] args;
    public final int flags;
    public final boolean loggable;

    public LogEntry(Level level, Throwable exception, String message, Object[] args, int flags, boolean loggable) {
        this.level = level;
        this.exception = exception;
        this.message = message;
        this.args = args;
        this.flags = flags;
        this.loggable = loggable;
    }
}
