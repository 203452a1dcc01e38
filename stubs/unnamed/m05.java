// Stand-in for a library thread factory (media3/GMS): names its threads and makes them daemons.
package unnamed;

import java.util.concurrent.ThreadFactory;

public class m05 implements ThreadFactory {
    public final String name;

    public m05(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
