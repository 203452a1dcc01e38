// Stand-in for media3's vsync sampling on API 33 and later.
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

public class ModernVsyncTracker extends VsyncTracker {
    public ModernVsyncTracker(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }
}
