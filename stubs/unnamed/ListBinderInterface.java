// Stand-in for play-services' internal binder interface that takes a parcelable list (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface ListBinderInterface extends IInterface {
    void writeTypedList(List list) throws RemoteException;
}
