// Stand-in for media3-session's remote session task (a call made on the remote session binder with a sequence
// number): only the member this code implements.
package unnamed;

import android.os.RemoteException;

public interface RemoteCall {
    void execute(RemoteTarget target, int seq) throws RemoteException;
}
