/*
 * Turns a per-element filter into a parent-aware one: child and leaf checks both ignore the parent
 * and go to the single accept method.
 */
package unnamed;

public abstract class AbstractFilter2 extends Measurable {
    @Override
    public final boolean acceptChild(ElementNode parent, ElementNode child) {
        return accept(child);
    }

    @Override
    public final boolean acceptLeaf(ElementNode parent, LeafNode leaf) {
        return accept(leaf);
    }

    @Override
    public final boolean isSimple() {
        return true;
    }

    public abstract boolean accept(TreeNode node);
}
