// Stand-in for CameraX's LayoutSettings (camera-core, not served): only the members this code calls.
package unnamed;

public final class LayoutSettings {
    /** The layout of a single full-frame camera. */
    public static final LayoutSettings DEFAULT = new LayoutSettings();

    private LayoutSettings() {
    }
}
