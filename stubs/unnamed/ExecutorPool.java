// Stand-in for media3 DefaultAudioSink's shared AudioTrack release executor and its users count.
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ExecutorPool {
    public static final Object LOCK = new Object();
    public static int activeReleases;
    public static ExecutorService releaseExecutor;

    /** Thread count of an instance pool. */
    public final int size;

    private ExecutorPool() {
        this(0);
    }

    public ExecutorPool(int size) {
        this.size = size;
    }
}
