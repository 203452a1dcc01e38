package unnamed;

import java.util.concurrent.ExecutorService;

/** The diff thread pool shared by all companion chat lists, made on first use. */
public final class DiffExecutor {
    public static final Object lock = new Object();
    public static ExecutorService executor;

    private DiffExecutor() {
    }
}
