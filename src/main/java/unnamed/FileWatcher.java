/*
 * Watches one path for files moved into it and passes each event's path to every registered
 * listener. The static lock and map are shared by all instances.
 */
package unnamed;

import android.os.FileObserver;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FileWatcher extends FileObserver {

    public static final Object LOCK = new Object();
    public static final LinkedHashMap WATCHERS = new LinkedHashMap<>();
    /**
     * A copy-on-write list lets listeners be added or removed while onEvent is iterating over
     * them.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    // 128 = FileObserver.MOVED_TO
    public FileWatcher(String path) {
        super(path, 128);
    }

    @Override
    public final void onEvent(int event, String path) {
        for (UnaryCallback listener : (CopyOnWriteArrayList<UnaryCallback>) this.listeners) {
            listener.invoke(path);
        }
    }
}
