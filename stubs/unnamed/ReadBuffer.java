// Stand-in for media3's VarintReader (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public final class ReadBuffer {
    public final int kind;

    public ReadBuffer(int kind) {
        this.kind = kind;
    }
}
