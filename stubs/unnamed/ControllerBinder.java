// Stand-in for media3-session's IMediaController binder interface: only the members this code calls.
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ControllerBinder extends IInterface, ControllerInterface {
    void onConnected(int sequence, Bundle connectionResult) throws RemoteException;

    void onDisconnected(int sequence) throws RemoteException;
}
