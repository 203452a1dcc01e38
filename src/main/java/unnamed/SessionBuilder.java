/*
 * Abstract base holding the mutable setup state of a camera capture session. Its reference fields
 * stay null until assigned, and its collections and tracker are created fresh for each instance.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class SessionBuilder {
    public CancellableObserver callback;
    /**
     * A LinkedHashSet keeps surfaces in insertion order and ignores a surface added twice.
     */
    public final LinkedHashSet openedSurfaces = new LinkedHashSet();
    public OutputSurface outputSurface;
    public InputConfiguration inputConfiguration;
    public final ConfigTracker tracker = new ConfigTracker();
    public final ArrayList pendingFirst = new ArrayList();
    public final ArrayList pendingSecond = new ArrayList();
    public final ArrayList pendingThird = new ArrayList();
    public int state = 0;
}
