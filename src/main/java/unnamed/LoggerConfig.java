/*
 * Bundles a logging Level, the set of enabled categories and the output LogSink in final fields;
 * the Set is stored as passed, without a copy.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LoggerConfig {
    public final Level level;
    public final Set enabledCategories;
    public final LogSink output;

    public LoggerConfig(Level level, Set enabledCategories, LogSink output) {
        this.level = level;
        this.enabledCategories = enabledCategories;
        this.output = output;
    }
}
