// Stand-in for a progress indicator that delays its show/hide (ContentLoadingProgressBar-like): only the members this code calls.
package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

public class ProgressView extends ProgressBar {
    public Runnable showRunnable;
    public Runnable hideRunnable;
    public long startTime = -1L;
    public long minDelay = 500L;

    public ProgressView(Context context) {
        super(context);
    }
}
