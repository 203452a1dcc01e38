// Stand-in for fragment's FragmentActivity as the fragment host sees it (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.app.Activity;

public class HostActivity extends Activity {
}
