// Stand-in for CameraX's ImageProxy.PlaneProxy (one plane of a camera frame): only the members this code calls.
package unnamed;

import java.nio.ByteBuffer;

public interface PlaneProxy {
    int getRowStride2();

    int getPixelStride2();

    ByteBuffer getBuffer2();
}
