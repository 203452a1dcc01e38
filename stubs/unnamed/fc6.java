// Stand-in for a Play services callback binder: a Binder carrying the call and the completion source it reports to.
package unnamed;

import android.os.Binder;

public class fc6 extends Binder {
    public final zd6 call;
    public final ob4 completionSource;

    public fc6(zd6 call, ob4 completionSource) {
        this.call = call;
        this.completionSource = completionSource;
    }
}
