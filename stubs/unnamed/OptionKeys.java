// Stand-in for camera-camera2's internal option keys: only the members this code calls.
package unnamed;

public final class OptionKeys {
    public static final OptionKey STREAM_USE_CASE = new OptionKey("camera2.cameraCaptureSession.streamUseCase", Long.class, null);

    private OptionKeys() {
    }
}
