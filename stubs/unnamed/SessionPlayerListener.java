// Stand-in for media3-session's MediaSessionImpl.PlayerListener: ties the session to its player.
package unnamed;

public class SessionPlayerListener {
    public final MediaSessionImpl session;
    public final MediaSessionCallback player;

    public SessionPlayerListener(MediaSessionImpl session, MediaSessionCallback player) {
        this.session = session;
        this.player = player;
    }
}
