/*
 * BroadcastReceiver base with a static shared SparseArray of receivers and an id counter that
 * starts at 1.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class ReceiverRegistry extends BroadcastReceiver {
    public static final SparseArray receivers = new SparseArray();
    public static int nextId = 1;
}
