package unnamed;

public final class VisitorNode extends ContainerBase {
    public ContainerBase child;

    @Override
    public final void accept(LruMemoryCache cache) {
        // Visits this node before its child. A null child throws NullPointerException after
        // dumpNode has already run.
        cache.dumpNode(this);
        this.child.accept(cache);
    }

    public VisitorNode(int i, int i2) {
        super(i, i2);
    }
}
