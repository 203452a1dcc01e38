// Stand-in for media3's PlayerId.LogSessionIdApi31 (the player's LogSessionId): only the members this code calls.
package unnamed;

public class SessionHolder {
    /** The LogSessionId; LogSessionId.LOG_SESSION_ID_NONE until set. */
    public Object sessionId;
}
