// Stand-in for Guava's ForwardingObject as CameraX's futures use it (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public abstract class ForwardingBase {
    public abstract Object delegate();

    @Override
    public String toString() {
        return delegate().toString();
    }
}
