// Stand-in for media3-session MediaSessionStub's rejection of a controller: only the members this code calls.
package unnamed;

import android.os.RemoteException;

public final class ControllerNotifier {
    /** Tells the controller its connection was refused; a controller already gone is ignored. */
    public static void notifyRejected(ControllerInterface controller) {
        if (controller instanceof ControllerBinder) {
            try {
                ((ControllerBinder) controller).onDisconnected(0);
            } catch (RemoteException ignored) {
            }
        }
    }
}
