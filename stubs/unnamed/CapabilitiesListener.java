// Stand-in for media3's RendererCapabilities.Listener holder: only the members this code calls.
package unnamed;

public class CapabilitiesListener {
    public final Object lock = new Object();
    public Object target;
}
