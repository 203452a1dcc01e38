/*
 * A ContainerBase subclass; each constructor sets type 143 after the superclass constructor runs,
 * and accept hands this node to the visitor's visit method.
 */
package unnamed;

public final class TypedNode extends ContainerBase {
    public TypedNode() {
        this.type = 143;
    }

    public TypedNode(int i) {
        super(i);
        this.type = 143;
    }

    public TypedNode(int i, int i2) {
        super(i, i2);
        this.type = 143;
    }

    @Override
    public final void accept(LruMemoryCache lruMemoryCache) {
        lruMemoryCache.visit(this);
    }
}
