// Stand-in for a library-internal event handed to a dispatcher's delegate: only the members this code calls.
package unnamed;

public class DispatchEvent {
    public final Object payload;

    public DispatchEvent(Object payload) {
        this.payload = payload;
    }
}
