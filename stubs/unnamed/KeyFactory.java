// Stand-in for coil's built-in keyers (kind 0: FileKeyer, kind 1: UriKeyer); VideoCallback's
// computeMemoryKey builds the key for the kind.
package unnamed;

public final class KeyFactory {
    public static final KeyFactory DEFAULT = new KeyFactory(0);
    public final int kind;

    public KeyFactory(int kind) {
        this.kind = kind;
    }

    public KeyHandle create(String name, boolean flag) {
        return new KeyHandle(name, flag);
    }
}
