package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** kotlin.io.closeFinally under an invented name: closes, adding a close failure to the cause. */
public final class CloseableUtils {

    public static void closeWithCause(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
