/*
 * Tree node tagged with type 138 whose accept visits the node itself first, then its left subtree,
 * then its right subtree.
 */
package unnamed;

public final class BinaryNode
extends ContainerBase {
    public ContainerBase left;
    public ContainerBase right;

    public BinaryNode(int n) {
        super(n);
        this.type = 138;
    }

    @Override
    public final void accept(LruMemoryCache lruMemoryCache) {
        lruMemoryCache.visit(this);
        this.left.accept(lruMemoryCache);
        this.right.accept(lruMemoryCache);
    }
}
