/*
 * An EventSink whose getLabel returns the public label field, which starts out null.
 */
package unnamed;

public final class LabelHolder extends EventSink {
   public String label;

   @Override
   public final Object getLabel() {
      return this.label;
   }

   public LabelHolder(Object source) {
      super(source);
   }
}
