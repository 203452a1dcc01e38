// Stand-in for the lookup key of a listener registry in the library copies (library code, not
// rebuilt): a string key with value equality.
package unnamed;

import java.util.Objects;

public final class ListenerKey {
    public final String key;

    public ListenerKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListenerKey && Objects.equals(key, ((ListenerKey) other).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }
}
