// Stand-in for an entry of a KeyedRegistry: only the members this code calls.
package unnamed;

public interface RegistryEntry {
    void onChanged();
}
