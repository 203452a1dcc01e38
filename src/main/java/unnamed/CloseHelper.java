package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** kotlin.io.CloseableKt under an invented name. */
public final class CloseHelper {

    /** kotlin.io.closeFinally: closes, adding a close failure to the given cause as suppressed. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** The same kotlin.io.closeFinally under its other name. */
    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
