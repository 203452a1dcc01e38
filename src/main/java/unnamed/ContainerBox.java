/*
 * be2 node of type 133 with one child; k visits itself, then r0, then child, which must be
 * non-null by then.
 */
package unnamed;

public final class ContainerBox extends be2 {
   public rg child;

   public ContainerBox(int startOffset) {
      super(startOffset);
      type = 133;
   }

   @Override
   public final void k(m62 visitor) {
      visitor.e0(this);
      r0.k(visitor);
      child.k(visitor);
   }
}
