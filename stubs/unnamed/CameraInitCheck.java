// Stand-in for CameraX's Threads.checkMainThread as ProcessCameraProvider calls it before binding: only the members this code calls.
package unnamed;

public final class CameraInitCheck {
    private CameraInitCheck() {
    }

    /** Binding and unbinding run on the main thread only. */
    public static void check() {
        Threads.checkMainThread();
    }
}
