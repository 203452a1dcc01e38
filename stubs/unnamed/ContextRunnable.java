// Stand-in for the task the library copies in unnamed run on an executor to log an entry (library code, not
// rebuilt): writes the entry to java.util.logging.
package unnamed;

import java.util.logging.Logger;

public class ContextRunnable implements Runnable {
    public final Holder holder;
    public final LogContext context;
    public final LogEntry entry;
    public final int kind;
    public final boolean flag;

    public ContextRunnable(Holder holder, LogContext context, LogEntry entry, int kind, boolean flag) {
        this.holder = holder;
        this.context = context;
        this.entry = entry;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        String message = entry.args == null || entry.args.length == 0 ? entry.message : String.format(entry.message, entry.args);
        Logger.getLogger("unnamed").log(entry.level, message, entry.exception);
    }
}
