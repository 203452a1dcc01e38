// Stand-in for a library listener invoker: hands one event to its listener.
package unnamed;

public class ListenerInvoker {
    public Object listener;

    public void a(ListenerEvent event) {
        event.invoke(listener);
    }
}
