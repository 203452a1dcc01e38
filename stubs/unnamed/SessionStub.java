// Stand-in for media3-session's internal MediaSessionStub: only the members this code calls.
package unnamed;

public class SessionStub {
    public final ControllerRegistry controllers = new ControllerRegistry();
}
