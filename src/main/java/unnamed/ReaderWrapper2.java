/*
 * Concrete subclass that passes a message to AbstractJobHolder and adds nothing.
 */
package unnamed;

public final class ReaderWrapper2 extends AbstractJobHolder {

    public ReaderWrapper2(GeneratedMessageBase message) {
        super(message);
    }
}
