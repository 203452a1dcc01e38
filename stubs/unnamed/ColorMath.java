// Stand-in for core's CamUtils (library code, not rebuilt): only the members the library copies
// call. CAM16 constants: the D65 white point and the XYZ to CAM16 RGB matrix.
package unnamed;

public final class ColorMath {
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};
    public static final float[][] conversionMatrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    private ColorMath() {
    }

    /** Relative luminance Y of L* 50, the default viewing conditions' background. */
    public static float luminance() {
        float lstar = 50.0f;
        if (lstar > 8.0f) {
            return (float) Math.pow((lstar + 16.0) / 116.0, 3) * 100.0f;
        }
        return lstar / (24389.0f / 27.0f) * 100.0f;
    }

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.withAlpha(color, alpha);
    }
}
