/*
 * Adds no behavior and passes the message straight to AbstractJobHolder's constructor.
 */
package unnamed;

public final class ByteSourceWrapper extends AbstractJobHolder {
   public ByteSourceWrapper(GeneratedMessageBase message) {
      super(message);
   }
}
