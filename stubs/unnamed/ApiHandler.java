// Stand-in for play-services' internal handler base (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class ApiHandler extends Handler {
    public final int kind;

    public ApiHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
