// Stand-in for media3 DefaultAudioSink's shared AudioTrack release executor and its users count.
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ExecutorPool {
    public static final Object LOCK = new Object();
    public static int activeReleases;
    public static ExecutorService releaseExecutor;

    private ExecutorPool() {
    }
}
