// Stand-in for media3-session's MediaSessionCompat holder: a is the platform media session.
package unnamed;

import android.media.session.MediaSession;

public class SessionCompatHolder {
    public MediaSession a;
}
