// Stand-in for CameraX ProcessCameraProvider's initial shutdown future (an already completed future): only the members this code calls.
package unnamed;

public final class DefaultModes {
    /** The value a provider holds before any shutdown has been asked for. */
    public static final Object INITIAL = new Object();

    private DefaultModes() {
    }
}
