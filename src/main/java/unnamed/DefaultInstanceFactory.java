/*
 * Adds nothing to AbstractJobHolder; the message goes straight to its constructor.
 */
package unnamed;

public final class DefaultInstanceFactory extends AbstractJobHolder {
   public DefaultInstanceFactory(GeneratedMessageBase message) {
      super(message);
   }
}
