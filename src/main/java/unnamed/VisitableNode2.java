/*
 * Node tagged with a kind that passes itself to an ActivityBinding2 visitor; both branches call
 * visit(this), so kind does not change accept.
 */
package unnamed;

public final class VisitableNode2 extends VisitableNode {
    public final int kind;

    public VisitableNode2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(ActivityBinding2 visitor) {
        switch (this.kind) {
            case 0:
                visitor.visit(this);
                return;
            default:
                visitor.visit(this);
                return;
        }
    }
}
