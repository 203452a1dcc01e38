// Stand-in for CameraX's CameraUseCaseAdapter (library code, not rebuilt): only the members the library
// copies call.
package unnamed;

import android.util.Range;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CameraAdapter {
    public final Object lock = new Object();
    public List effects;
    public Range frameRateRange;
    public final Camera camera = new Camera();
    private final ArrayList useCases = new ArrayList();
    private boolean attached;

    /** Stand-in for CameraX's CameraInternal: its control and resumed state. */
    public static class Camera {
        public CameraControlRef control = new CameraControlRef();
        public boolean resumed;

        public void setResumed(boolean resumed) {
            this.resumed = resumed;
        }
    }

    public List getUseCases() {
        synchronized (lock) {
            return new ArrayList(useCases);
        }
    }

    /**
     * Only appends new use cases, ignoring features and never throwing, unlike CameraX, which
     * checks the combination and can throw CameraException.
     */
    public void addUseCases(List added, ResolvedFeatures features) throws CameraConfigException {
        synchronized (lock) {
            for (Object useCase : added) {
                if (!useCases.contains(useCase)) {
                    useCases.add(useCase);
                }
            }
        }
    }

    public void removeUseCases(Collection removed) {
        synchronized (lock) {
            useCases.removeAll(removed);
        }
    }

    public void attachUseCases() {
        synchronized (lock) {
            attached = true;
        }
    }

    public void detachUseCases() {
        synchronized (lock) {
            attached = false;
        }
    }
}
