// Stand-in for media3-session's internal MediaSessionImpl: only the members this code calls.
package unnamed;

import androidx.media3.session.SessionResult;

public class SessionHost {
    /** Result given to a pending command when the session closes before it completes. */
    public static final SessionResult DEFAULT_RESULT = new SessionResult(SessionResult.RESULT_INFO_SKIPPED);

    public final SessionStub sessionStub = new SessionStub();

    public boolean isConnected(KeyEventInfo controller) {
        return sessionStub.controllers.isConnected(controller);
    }
}
