// Stand-in for the Firebase transport component that sends an event: only the members this code calls.
package unnamed;

public interface EventSender {
    void dispatch(DispatchEvent event);
}
