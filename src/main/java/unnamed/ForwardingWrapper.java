/*
 * A concrete WrapperBase that passes its message straight to the parent.
 */
package unnamed;

public final class ForwardingWrapper extends WrapperBase {
    public ForwardingWrapper(GeneratedMessageBase message) {
        super(message);
    }
}
