// Stand-in for Rhino's internal Jump node base as the library copies in unnamed name it (library code, not
// rebuilt): only the fields they set.
package unnamed;

public abstract class JumpNode extends ContainerBase {
    public int state;
    public int edgeId;
}
