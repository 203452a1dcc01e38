// Stand-in for CameraX's Preconditions as the GL code calls them.
package unnamed;

public final class GlChecks {
    private GlChecks() {
    }

    public static void checkState(boolean actual, boolean expected) {
        if (actual != expected) {
            throw new IllegalStateException();
        }
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
