// Stand-in for media3-session controller state: k0 holds the client.
package unnamed;

public class ControllerState {
    public Object k0;
}
