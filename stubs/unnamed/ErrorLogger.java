// Stand-in for media3 ExoPlayerImplInternal's rethrow of an unexpected playback error (and Markwon's missing-plugin
// failure): only the members this code calls.
package unnamed;

public final class ErrorLogger {
    /** An error delivered on an external thread is not expected: it is rethrown unchecked. */
    /** Kotlin's throw for reading past the end of an empty collection. */
    public static void throwNoSuchElement() {
        throw new java.util.NoSuchElementException();
    }

    public static void report(Throwable error) {
        throw new RuntimeException(error);
    }

    /** A plugin that another plugin requires is missing: fails with the parts joined into one message. */
    public static void reportError(String prefix, String name, String middle, Object plugins) {
        throw new IllegalStateException(prefix + name + middle + plugins);
    }
}
