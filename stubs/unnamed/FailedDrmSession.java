// Stand-in for media3's ErrorStateDrmSession as the library copies name it (library code, not
// rebuilt): a session that holds the error it failed with.
package unnamed;

public final class FailedDrmSession implements DrmSessionHandle {
    public final DrmSessionError error;

    public FailedDrmSession(DrmSessionError error) {
        this.error = error;
    }
}
