// Stand-in for media3's vsync sampling before API 33.
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

public class LegacyVsyncTracker extends VsyncTracker {
    public LegacyVsyncTracker(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }
}
