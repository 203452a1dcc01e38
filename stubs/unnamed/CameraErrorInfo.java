// Stand-in for camera-pipe's CameraError value (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public final class CameraErrorInfo {
    public final int code;

    public CameraErrorInfo(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "CameraError(" + code + ")";
    }
}
