// Stand-in for media3-session's remote session binder interface: only the member this code calls.
package unnamed;

import android.os.RemoteException;

public interface RemoteTarget {
    void send(int seq, Payload payload) throws RemoteException;

    /** A session command that carries only its sequence number. */
    void notifyValue(int seq) throws RemoteException;
}
