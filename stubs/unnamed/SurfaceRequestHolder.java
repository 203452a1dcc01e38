// Stand-in for the CameraX camera-view SurfaceView implementation's request callback holder: only the members this code calls.
package unnamed;

public class SurfaceRequestHolder {
    public SurfaceViewImpl requestCallback;
}
