// Stand-in for the key type of a KeyedRegistry: only the members this code calls.
package unnamed;

public final class EntryKey {
    public final String name;

    public EntryKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EntryKey && ((EntryKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
