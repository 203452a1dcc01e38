package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

/** Runs the home tiles' icon loads off the main thread, a few at a time. */
public final class ImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private ImageLoader() {
    }

    public static void load(Function0<?> task) {
        EXECUTOR.execute(task::invoke);
    }
}
