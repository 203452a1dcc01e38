/*
 * Property reference created with no receiver; get calls requireGetter and then throws a
 * NullPointerException, so it never returns a value.
 */
package unnamed;

public class NoReceiverPropertyReference extends PropertyReferenceBase {
    public NoReceiverPropertyReference(Class owner, String name, String signature, int flags) {
        super(kotlin.jvm.internal.CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public Object get(Object thisRef) {
        requireGetter();
        throw null;
    }
}
