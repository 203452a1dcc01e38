// Stand-in for media3-session's internal ConnectionState: only the members this code calls.
package unnamed;

import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.os.Bundle;

import java.util.ArrayList;

public class ConnectionState {
    public final PendingIntent sessionActivity;
    public final ButtonList layout;
    public final ButtonList preferences;
    public final ButtonList buttons;
    public final SessionCommands sessionCommands;
    public final PlayerCommands playerCommands;
    public final PlayerCommands availableCommands;
    public final Bundle tokenExtras;
    public final Bundle sessionExtras;
    public final CommandList commandLayout;
    public final MediaSession.Token token;

    public ConnectionState(SessionStub stub, PendingIntent sessionActivity, ButtonList layout, ButtonList preferences,
            ButtonList buttons, SessionCommands sessionCommands, PlayerCommands playerCommands,
            PlayerCommands availableCommands, Bundle tokenExtras, Bundle sessionExtras, CommandList commandLayout,
            MediaSession.Token token) {
        // The stub argument is dropped, whereas media3's ConnectionState keeps the session binder
        // and its toBundle writes it.
        this.sessionActivity = sessionActivity;
        this.layout = layout;
        this.preferences = preferences;
        this.buttons = buttons;
        this.sessionCommands = sessionCommands;
        this.playerCommands = playerCommands;
        this.availableCommands = availableCommands;
        this.tokenExtras = tokenExtras;
        this.sessionExtras = sessionExtras;
        this.commandLayout = commandLayout;
        this.token = token;
    }

    /** The state as the controller reads it. */
    public Bundle toBundle(int controllerVersion) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("sessionActivity", sessionActivity);
        bundle.putIntegerArrayList("sessionCommands", new ArrayList<>(sessionCommands));
        bundle.putIntegerArrayList("playerCommandsFromSession", new ArrayList<>(playerCommands));
        bundle.putIntegerArrayList("playerCommandsFromPlayer", new ArrayList<>(availableCommands));
        bundle.putBundle("tokenExtras", tokenExtras);
        bundle.putBundle("sessionExtras", sessionExtras);
        bundle.putParcelable("token", token);
        bundle.putInt("interfaceVersion", controllerVersion);
        return bundle;
    }
}
