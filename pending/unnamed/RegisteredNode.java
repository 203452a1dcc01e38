/*
 * Creates a node that joins its owner's node list during construction; the constructor accepts
 * only an empty argument list and otherwise throws through CodeUtils.unexpectedElement.
 */
package unnamed;

import java.util.ArrayList;

public final class RegisteredNode {
    public final ArrayList items = new ArrayList();
    public boolean closed;
    public int nextIndex;
    public final NodeRegistry owner;

    public RegisteredNode(NodeRegistry owner, ArrayList list) {
        if (list.size() > 0) {
            throw CodeUtils.unexpectedElement(0, list);
        }
        if (list.size() > 0) {
            throw CodeUtils.unexpectedElement(0, list);
        }
        // The node is added to owner.nodes before this.owner is assigned; items is still empty at
        // this point, so size() - 1 is -1 and neither check throws.
        ArrayList registered = owner.nodes;
        if (!registered.contains(this)) {
            registered.add(this);
            if (this.items.size() - 1 >= 0) {
                throw CodeUtils.unexpectedElement(this.items.size() - 1, this.items);
            }
            if (this.items.size() - 1 >= 0) {
                throw CodeUtils.unexpectedElement(this.items.size() - 1, this.items);
            }
        }
        this.owner = owner;
    }
}
