// Stand-in for a media3-session controller holder.
package unnamed;

public class ControllerHolder {
    public final ControllerSession session = new ControllerSession();
}
