/*
 * Parse tree node of fixed node type 129 with one child and an optional list of further nodes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ParseTreeNode extends ContainerBase {
    public static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList<>());
    public ContainerBase child;
    public ArrayList children;

    public ParseTreeNode(int i) {
        this.type = 129;
        this.position = i;
    }

    @Override // unnamed.AstNode
    public final void accept(LruMemoryCache visitor) {
        // Pre-order walk: the visitor sees this node first, then child, then each listed node in
        // order. A null list counts as empty, but child must be set or the walk throws
        // NullPointerException.
        visitor.visit(this);
        this.child.accept(visitor);
        List list = this.children;
        if (list == null) {
            list = EMPTY_LIST;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((ParentNode) it.next()).accept(visitor);
        }
    }
}
