// Stand-in for a registered broadcast receiver together with the context it was registered on.
package unnamed;

public class ReceiverRegistration {
    public final Object context;
    public final Object receiver;

    public ReceiverRegistration(Object context, Object receiver) {
        this.context = context;
        this.receiver = receiver;
    }
}
