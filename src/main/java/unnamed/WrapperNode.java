/*
 * A node of type 186 that wraps one child node. It passes the side-effect check to the child, and
 * it visits itself before the child.
 */
package unnamed;

import org.mozilla.javascript.Kit;

public final class WrapperNode extends ContainerBase {
    public WrapperNode(int lineno, int column) {
        super(lineno, column);
        this.type = 186;
    }

    @Override
    public final boolean hasSideEffects() {
        if (child != null) {
            return child.hasSideEffects();
        }
        // A missing child is treated as an internal error through Kit.codeBug.
        throw Kit.codeBug();
    }

    @Override
    public final void accept(LruMemoryCache visitor) {
        visitor.visit(this);
        child.accept(visitor);
    }

    public ContainerBase child;
}
