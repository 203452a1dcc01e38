// Stand-in for media3-session's internal MediaSessionImpl: only the members this code calls.
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

public class KeyEventHandler {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PlayerWrapper player = new PlayerWrapper();
    public final LegacySessionStub legacyStub = new LegacySessionStub();
    public final SessionInfo sessionInfo = new SessionInfo();
    public CommandList commandLayout = new CommandList();
    public ButtonList defaultLayout = new ButtonList();
    public ButtonList defaultPreferences = new ButtonList();
    public ButtonList commandButtons = new ButtonList();
    public PendingIntent sessionActivity;
    public Bundle sessionExtras = new Bundle();
    public boolean restrictCallbacks;
    public Object callback = new Object();
    private boolean released;

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }

    /** Accepts every controller with the session's default commands. */
    public ConnectionResult onConnect(KeyEventInfo controller) {
        return new ConnectionResult(new SessionCommands(), player.availableCommands(), null, null);
    }

    /** The command queue of the session's controllers. */
    public ActionQueue actionQueue = new ActionQueue();
    /** The player that audio focus changes apply to. */
    public PlayerControl selection;
    /** The last media button event applied to the player. */
    public KeyEvent lastKeyEvent;

    /** Whether the controller takes calls itself (it has a callback), so its media button events are applied here. */
    public boolean handles(KeyEventInfo controller) {
        return controller != null && controller.callbackHolder != null;
    }

    /** Applies a media button event to the session. */
    public boolean dispatch(KeyEvent keyEvent, boolean doubleTapCompleted, boolean fromNotification) {
        this.lastKeyEvent = keyEvent;
        return true;
    }

    /** Only a controller in this process is trusted here. */
    public static boolean isTrustedController(KeyEventInfo controller) {
        return controller != null && controller.trusted;
    }

    /** Stand-in for the session's PlayerInfo holder. */
    public static final class SessionInfo {
        public final State state = new State();
    }

    public static final class State {
        public Bundle extras = new Bundle();
    }
}
