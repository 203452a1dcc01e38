package unnamed;

import java.util.concurrent.ThreadFactory;

/** Makes the ad blocker's background thread (kind 0): one named daemon thread at background priority. */
public final class AdBlockThreadFactory implements ThreadFactory {
    public final int kind;

    public AdBlockThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "AdBlock");
        thread.setDaemon(true);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
