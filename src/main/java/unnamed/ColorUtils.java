/*
 * Static colour math on Android ARGB ints: CIE XYZ to sRGB conversion, linear blending of two
 * colours, compositing a foreground over a background, and replacing a colour's alpha.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils {
    public static final ThreadLocal threadLocalCache = new ThreadLocal<>();

    // Converts CIE XYZ values (0..100 scale) to an sRGB color.
    public static int xyzToRgb(double x, double y, double z) {
        // Linear RGB from XYZ by the standard sRGB matrix, rescaled from the 0..100 input range to
        // 0..1.
        double dR = (3.2406 * x + -1.5372 * y + -0.4986 * z) / 100.0;
        double dG = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100.0;
        double dB = (0.0557 * x + -0.204 * y + 1.057 * z) / 100.0;
        // sRGB transfer curve: a power of 1/2.4 above the 0.0031308 threshold, and a linear slope
        // of 12.92 below it.
        if (dR > 0.0031308) dR = Math.pow(dR, 0.4166666666666667) * 1.055 - 0.055;
        else dR = 12.92 * dR;
        if (dG > 0.0031308) dG = Math.pow(dG, 0.4166666666666667) * 1.055 - 0.055;
        else dG = 12.92 * dG;
        if (dB > 0.0031308) dB = Math.pow(dB, 0.4166666666666667) * 1.055 - 0.055;
        else dB = 12.92 * dB;
        // Out-of-gamut values can fall outside 0..1, so each channel is clamped to 0..255 after
        // rounding.
        int cR = (int) Math.round(dR * 255.0);
        cR = (cR < 0 ? 0 : 255 < cR ? 255 : cR);
        int cG = (int) Math.round(dG * 255.0);
        cG = (cG < 0 ? 0 : 255 < cG ? 255 : cG);
        int cB = (int) Math.round(dB * 255.0);
        cB = (cB < 0 ? 0 : 255 < cB ? 255 : cB);
        return Color.rgb(cR, cG, cB);
    }

    /**
     * Weighted per-channel average including alpha, truncated toward zero. For example, with ratio
     * 0.25 and red channels 200 and 100, red is 200*0.75 + 100*0.25 = 175.
     */
    public static int blendColors(int color1, float ratio, int color2) {
        float ratio2 = 1.0f - ratio;
        float a = (Color.alpha(color1) * ratio2) + (Color.alpha(color2) * ratio);
        float r = (Color.red(color1) * ratio2) + (Color.red(color2) * ratio);
        float g = (Color.green(color1) * ratio2) + (Color.green(color2) * ratio);
        float b = (Color.blue(color1) * ratio2) + (Color.blue(color2) * ratio);
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /**
     * A zero result alpha returns 0 instead of dividing by zero, so a fully transparent composite
     * has black channels.
     */
    public static int compositeChannel(int color1, int alpha1, int color2, int alpha2, int alpha) {
        if (alpha != 0) {
            return (((color1) * 255 * alpha1) + ((color2 * alpha2) * (255 - alpha1))) / (alpha * 255);
        }
        return 0;
    }

    public static int compositeColors(int fg, int bg) {
        int alpha1 = Color.alpha(fg);
        int alpha2 = Color.alpha(bg);
        // Combined alpha is 255 - (255-bg)(255-fg)/255. For example, fg alpha 128 over an opaque
        // bg gives 255, and two alphas of 128 give 255 - 127*127/255 = 192.
        int a = 255 - (((255 - alpha2) * (255 - alpha1)) / 255);
        int r = compositeChannel(Color.red(fg), alpha1, Color.red(bg), alpha2, a);
        int g = compositeChannel(Color.green(fg), alpha1, Color.green(bg), alpha2, a);
        int b = compositeChannel(Color.blue(fg), alpha1, Color.blue(bg), alpha2, a);
        return Color.argb(a, r, g, b);
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            Errors.throwIllegalArgument("alpha must be between 0 and 255.");
            return 0;
        }
        // Keeps the low 24 RGB bits and puts alpha in the top byte.
        return (color & 16777215) | (alpha << 24);
    }
}
