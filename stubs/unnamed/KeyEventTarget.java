// Stand-in for media3-session's ControllerInfo as the command queue keys it: the caller's identity (info).
package unnamed;

public class KeyEventTarget {
    public ControllerInfo info;
}
