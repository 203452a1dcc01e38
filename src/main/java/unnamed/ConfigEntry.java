package unnamed;

import java.util.Set;

/** Immutable holder for a label, a level, a host and a set of allowed keys. */
public final class ConfigEntry {

    public final String label;
    public final int level;
    public final String host;
    public final Set allowedKeys;

    /**
     * The set is stored as passed, not copied.
     */
    public ConfigEntry(String label, int level, String stringRef, Set set) {
        this.level = level;
        this.label = label;
        this.host = stringRef;
        this.allowedKeys = set;
    }
}
