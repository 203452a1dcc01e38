// Stand-in for the analytics event tracker (not rebuilt): records nothing.
package unnamed;

import android.content.Context;
import java.util.Map;

public final class Tracker {
    public static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public void track(Context context, String category, Map map) {
    }
}
