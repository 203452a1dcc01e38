// Stand-in for media3-session's legacy MediaSessionCompat.MediaSessionImplApi21: only the members this code calls.
package unnamed;

import android.media.session.MediaSession;

public class SessionCompatImpl {
    public final TokenHolder tokenHolder = new TokenHolder();

    /** Stand-in for MediaSessionCompat.Token. */
    public static final class TokenHolder {
        public MediaSession.Token token;
    }
}
