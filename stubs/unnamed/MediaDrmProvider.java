// Stand-in for media3's ExoMediaDrm (session part), as the copied DummyExoMediaDrm in CacheHelper implements it:
// only the members it overrides.
package unnamed;

import android.media.MediaDrmException;

public interface MediaDrmProvider {
    byte[] openSession() throws MediaDrmException;

    void closeSession(byte[] sessionId);

    int getCryptoType();
}
