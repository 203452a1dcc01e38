// Stand-in for the configured backend of the library's logger copies (library code, not rebuilt): a named
// backend with its level, filters and output.
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.logging.Level;

public class ConfiguredLogBackend extends LogBackend {
    public static final LogConfig DEFAULT_CONFIG = new LogConfig(Level.INFO, Collections.emptySet(), new LogOutput());

    public final Level level;
    public final Set filters;
    public final LogOutput output;

    public ConfiguredLogBackend(String name, Level level, Set filters, LogOutput output) {
        super(name);
        this.level = level;
        this.filters = filters;
        this.output = output;
    }
}
