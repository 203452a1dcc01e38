// Stand-in for a library-internal registry subscription (a client watching a set of keys): only the members this code calls.
package unnamed;

import java.util.HashSet;

public class RegistrySubscription {
    public Object client;
    public Object registry;
    public final HashSet<EntryKey> keys = new HashSet<>();

    /** Re-reads the watched values; this stand-in keeps no values of its own. */
    public void refresh() {
    }
}
