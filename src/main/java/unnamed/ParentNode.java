/*
 * A tree node of type 130 that holds an optional single child plus a list of further children,
 * created on the first addChild. A visitor sees the node, then the single child, then the list in
 * order.
 */
package unnamed;

import java.util.ArrayList;

public final class ParentNode extends ContainerBase {
   public ContainerBase child;
   public ArrayList children;

   public ParentNode(int position) {
      super(position);
      this.type = 130;
   }

   public final void addChild(ContainerBase node) {
      ContainerBase.assertNotNull(node);
      ArrayList list = this.children;
      if (list == null) {
         list = new ArrayList();
         this.children = list;
      }

      // The node's length is stretched so it ends where the added node ends. For example, position
      // 10 plus a node at 25 with length 5 gives length 20.
      this.length = node.position + node.length - this.position;
      list.add(node);
      node.setParent(this);
   }

   @Override
   public final void accept(LruMemoryCache visitor) {
      // The visit is pre-order: this node is visited before any of its children.
      visitor.visit(this);
      ContainerBase first = this.child;
      if (first != null) {
         first.accept(visitor);
      }

      ArrayList list = this.children;
      if (list != null) {
         int size = list.size();

         for(int i = 0; i < size; ++i) {
            ((ContainerBase)list.get(i)).accept(visitor);
         }
      }

   }
}
