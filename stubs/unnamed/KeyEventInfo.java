// Stand-in for media3-session's MediaSession.ControllerInfo (its controller callback is package-private there): only the members this code calls.
package unnamed;

public class KeyEventInfo {
    /** The controller's callback (media3's ControllerCb), or null for a controller that takes no calls. */
    public Object callbackHolder;
    /** The controller's interface version. */
    public int version;
    /** Whether the controller runs in this process. */
    public boolean trusted;
    /** The controller as the command queue keys it. */
    public KeyEventTarget target;
}
