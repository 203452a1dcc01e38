// Stand-in for camera-pipe's API 31 InputConfiguration helpers (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.MultiResolutionStreamInfo;

import java.util.List;

public final class InputConfigurationBuilder {
    private InputConfigurationBuilder() {
    }

    /** Nothing to set up before the API 31 calls. */
    public static void prepare() {
    }

    public static MultiResolutionStreamInfo create(int width, int height, String physicalCameraId) {
        return new MultiResolutionStreamInfo(width, height, physicalCameraId);
    }

    public static InputConfiguration build(int format, List<MultiResolutionStreamInfo> streams) {
        return new InputConfiguration(streams, format);
    }
}
