// Stand-in for media3-session's internal MediaSessionLegacyStub: only the members this code calls.
package unnamed;

public class LegacySessionStub {
    public final SessionCompat sessionCompat = new SessionCompat();
    public final LegacyPlayerHolder i = new LegacyPlayerHolder();
    public final SessionCompatRef k = new SessionCompatRef();
}
