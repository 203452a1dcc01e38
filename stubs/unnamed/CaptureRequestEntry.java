// Stand-in for CameraX camera-pipe's still-capture request entry (StillCaptureRequestControl.CaptureRequest): only what this code uses.
package unnamed;

public final class CaptureRequestEntry {
}
