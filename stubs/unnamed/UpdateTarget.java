// Stand-in for a library holder that posts pending updates to its target: only the members this code calls.
package unnamed;

import android.os.Handler;

public class UpdateTarget {
    public Handler target;
    /** The request the last posted update delivered. */
    public UpdateRequest lastRequest;
}
