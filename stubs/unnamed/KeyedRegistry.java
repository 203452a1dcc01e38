// Stand-in for a library-internal keyed registry: only the members this code calls.
package unnamed;

import java.util.LinkedHashMap;

public class KeyedRegistry {
    public final Object lock = new Object();
    public final LinkedHashMap<EntryKey, RegistryEntry> entries = new LinkedHashMap<>();

    public void notifyEntry(RegistryEntry entry) {
        entry.onChanged();
    }
}
