// Stand-in for a protobuf-lite internal wrapper base (library code, not rebuilt): only the members the
// library copies in unnamed call; it keeps what it wraps.
package unnamed;

public abstract class WrapperBase {
    public Object source;

    public WrapperBase() {
    }

    public WrapperBase(Object source) {
        this.source = source;
    }
}
