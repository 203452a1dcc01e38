// Stand-in for a camera library's internal orientation helper (library code, not rebuilt):
// only the members the library copies call.
package unnamed;

public final class Orientation {
    private Orientation() {
    }

    /** Surface rotation constant (0..3) to degrees. */
    public static int toDegrees(int rotation) {
        return ((rotation % 4) + 4) % 4 * 90;
    }

    public static int combine(int degrees, int otherDegrees, boolean mirrored) {
        int combined = mirrored ? degrees - otherDegrees : degrees + otherDegrees;
        return ((combined % 360) + 360) % 360;
    }
}
