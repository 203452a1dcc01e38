// Stand-in for kotlin.jvm.internal.Intrinsics.sanitizeStackTrace (package-private in the stdlib): drops the helper's own frames.
package unnamed;

import java.util.Arrays;

public final class StackTraceUtils {
    private StackTraceUtils() {
    }

    /** Removes the frames up to and including the last one of classNameToDrop. */
    public static <T extends Throwable> T sanitize(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastIndex = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIndex = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, stackTrace.length));
        return throwable;
    }
}
