/*
 * A DrmManager that handles no DRM scheme. Content without drmInitData needs no session, while
 * protected content gets a session that has already failed with error code 6001.
 */
package unnamed;

import android.os.Looper;

public final class FrameworkDrmManager implements DrmManager {
  @Override
  public final DrmSessionHandle acquireSession(
      DrmEventDispatcher eventDispatcher, TrackFormat format) {
    if (format.drmInitData == null) {
      return null;
    }
    return new FailedDrmSession(new DrmSessionError(new UnsupportedDrmError(), 6001));
  }

  @Override
  public final void prepare(Looper loop, PlayerIdentity playerId) {}

  @Override
  public final int getCryptoType(TrackFormat format) {
    if (format.drmInitData != null) {
      return 1;
    }
    return 0;
  }
}
