// Stand-in for media3's DrmSession.DrmSessionException as the library copies name it (library code,
// not rebuilt): the cause and its playback error code.
package unnamed;

import java.io.IOException;

public final class DrmSessionError extends IOException {
    public final int errorCode;

    public DrmSessionError(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
