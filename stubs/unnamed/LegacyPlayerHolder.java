// Stand-in for media3-session's legacy (media1) session wrapper: s sets the player it mirrors.
package unnamed;

import android.os.RemoteException;

public class LegacyPlayerHolder {
    public MediaSessionCallback player;

    public void s(int flags, MediaSessionCallback player) throws RemoteException {
        this.player = player;
    }
}
