// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public class FixedBuffer extends Dispatcher {
    public final int kind;
    public Object task;

    public FixedBuffer(int kind) {
        this.kind = kind;
    }
}
