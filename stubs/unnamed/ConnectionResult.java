// Stand-in for media3-session's MediaSession.ConnectionResult: only the members this code calls.
package unnamed;

/**
 * Unlike media3's ConnectionResult, this carries no isAccepted flag.
 */
public class ConnectionResult {
    public final SessionCommands sessionCommands;
    public final PlayerCommands playerCommands;
    public final ButtonList layout;
    public final ButtonList preferences;

    public ConnectionResult(SessionCommands sessionCommands, PlayerCommands playerCommands, ButtonList layout, ButtonList preferences) {
        this.sessionCommands = sessionCommands;
        this.playerCommands = playerCommands;
        this.layout = layout;
        this.preferences = preferences;
    }
}
