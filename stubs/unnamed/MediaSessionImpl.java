// Stand-in for media3-session's internal MediaSessionImpl: the members the session-setup code calls.
package unnamed;

public class MediaSessionImpl extends SessionHost {
    public final LegacySessionStub h = new LegacySessionStub();
    /** Player wrapper. */
    public MediaSessionCallback t;
    /** Listener on the player. */
    public SessionPlayerListener v;
    /** Player info snapshot. */
    public PlayerSnapshot s;
    /** Available commands. */
    public Object commands;

    public void e(Object availableCommands) {
        this.commands = availableCommands;
    }

    /** The session's controller info for the media notification. */
    public Object n() {
        return this;
    }
}
