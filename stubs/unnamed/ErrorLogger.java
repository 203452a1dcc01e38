// Stand-in for media3 ExoPlayerImplInternal's rethrow of an unexpected playback error: only the members this code calls.
package unnamed;

public final class ErrorLogger {
    /** An error delivered on an external thread is not expected: it is rethrown unchecked. */
    public static void report(Throwable error) {
        throw new RuntimeException(error);
    }
}
