/*
 * Node whose accept passes the node itself to the visitor's visit method.
 */
package unnamed;

public final class VisitorNode2 extends VisitableNode {

  @Override
  public final void accept(ActivityBinding2 visitor) {
    visitor.visit(this);
  }

}
