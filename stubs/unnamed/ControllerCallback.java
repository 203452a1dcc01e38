// Stand-in for media3-session's internal MediaSessionStub.Controller2Cb: only the members this code calls.
package unnamed;

import android.os.RemoteException;

import androidx.media3.session.SessionCommand;

public class ControllerCallback {
    /** The remote controller's binder interface. */
    public Object callback;

    /** Sends a custom command to the remote controller; there is no remote process here, so nothing is sent. */
    public void sendCustomCommand(int sequence, SessionCommand command) throws RemoteException {
    }
}
