package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** Stands for kotlin.io.CloseableKt.closeFinally: closes, adding a close failure to the cause as suppressed. */
public final class CloseUtil {
    private CloseUtil() {
    }

    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
