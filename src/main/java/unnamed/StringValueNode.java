/*
 * Node with a mutable name; accept passes itself to visitor.visit.
 */
package unnamed;

public final class StringValueNode extends VisitableNode {
    public String name;

    @Override
    public final void accept(ActivityBinding2 visitor) {
        visitor.visit(this);
    }
}
