package unnamed;

public final class VisitorNode extends ContainerBase {
    public ContainerBase child;

    @Override
    public final void accept(LruMemoryCache cache) {
        // Visits this node before its child. A null child throws NullPointerException after
        // visit has already run.
        cache.visit(this);
        this.child.accept(cache);
    }

    public VisitorNode(int i, int i2) {
        super(i, i2);
    }
}
