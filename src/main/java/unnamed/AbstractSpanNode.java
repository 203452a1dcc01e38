/*
 * Container node that keeps a link to its parent and, when attached, places itself relative to
 * that parent before registering as its child.
 */
package unnamed;


public abstract class AbstractSpanNode extends ContainerBase {
    public ContainerBase parent;

    public void attachTo(ContainerBase parent) {
        this.parent = parent;
        // End-aligns with the parent: a parent at 10 with length 20 and own length 5 gives
        // position 25, ending at 30 like the parent.
        position = parent.length + parent.position - this.length;
        parent.addChild(this);
    }

    public ContainerBase getParent() { return parent; }

    public AbstractSpanNode(int type) {
        super(type);
    }
}
