// Stand-in for a library listener holder: h receives each event queued for the listener.
package unnamed;

public class ListenerSetHolder {
    public ListenerInvoker h;
}
