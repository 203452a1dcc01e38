// Stand-in for a Play services remote service proxy (BaseProxy): the remote binder e and its interface descriptor f.
package unnamed;

import android.os.IBinder;

public class t15 {
    public final IBinder e;
    public final String f;

    public t15(IBinder remote, String descriptor) {
        this.e = remote;
        this.f = descriptor;
    }
}
