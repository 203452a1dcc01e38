// Stand-in for an obfuscated ML Kit/Firebase telemetry class (named as the copied code names it);
// checkState is media3's Assertions.checkState, which the copied cue encoder in CacheHelper calls by this name.
package unnamed;

public final class gw6 {
    /** media3's Assertions.checkArgument under this name (BufferDecoder2, Resolution). */
    public static void f(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
