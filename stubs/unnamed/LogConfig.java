// Stand-in for the logging configuration of the library's logger copies (library code, not rebuilt): the
// level, the filters and the output.
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public class LogConfig {
    public final Level level;
    public final Set filters;
    public final LogOutput output;

    public LogConfig(Level level, Set filters, LogOutput output) {
        this.level = level;
        this.filters = filters;
        this.output = output;
    }
}
