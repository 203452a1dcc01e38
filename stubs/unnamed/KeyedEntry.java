// Stand-in for a CameraX registry entry compared by key: only the members this code calls.
package unnamed;

public class KeyedEntry {
    public Object key;
}
