/*
 * Block node whose accept passes itself to visitor.visit.
 */
package unnamed;

public final class BlockNode extends VisitableBlock {
    @Override
    public final void accept(ActivityBinding2 visitor) {
        visitor.visit(this);
    }
}
