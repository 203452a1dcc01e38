// Stand-in for CameraX's GLUtils checks: the thread and state checks pass without a GL context here.
package unnamed;

public final class GlUtil {
    private GlUtil() {
    }

    public static void bindTexture(Object lock, boolean initialized) {
        if (!initialized) {
            throw new IllegalStateException("OpenGlRenderer is not initialized");
        }
    }

    public static void checkGlError(Object owner) {
    }
}
