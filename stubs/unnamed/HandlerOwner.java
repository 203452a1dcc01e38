// Stand-in for a library object that posts its work to a handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class HandlerOwner {
    public final Handler handler = new Handler(Looper.getMainLooper());
}
