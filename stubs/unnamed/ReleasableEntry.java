// Stand-in for a library-internal registry entry released once: only the members this code calls.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class ReleasableEntry {
    public final Object key;
    public final ReleaseListener listener;
    public final Registry owner;
    public boolean released;

    public ReleasableEntry(Registry owner, Object key, ReleaseListener listener) {
        this.owner = owner;
        this.key = key;
        this.listener = listener;
        owner.entries.add(this);
    }

    public static final class Registry {
        public final Set<ReleasableEntry> entries = new LinkedHashSet<>();
    }
}
