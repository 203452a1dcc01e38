/*
 * Base record that passes its id to ContainerBase and fixes type at 161.
 */
package unnamed;

public abstract class FixedTypeRecord extends ContainerBase {
   public FixedTypeRecord(int recordId) {
      super(recordId);
      this.type = 161;
   }
}
