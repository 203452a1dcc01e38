// Stand-in for a Play services callback binder: a Binder carrying its request id and the completion source it reports to.
package unnamed;

import android.os.Binder;

public class z15 extends Binder {
    public final int requestId;
    public final ob4 completionSource;

    public z15(int requestId, ob4 completionSource) {
        this.requestId = requestId;
        this.completionSource = completionSource;
    }
}
