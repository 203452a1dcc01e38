// Stand-in for media3's BaseRenderer: only the members this code calls.
package unnamed;

public class RendererBase {
    public final Object lock = new Object();
    public CapabilitiesListener capabilitiesListener;
}
