// Stand-in for coil's DecodeUtils size multiplier (library code, not rebuilt): the factor that fits the
// source size inside the target size.
package unnamed;

import coil.size.Precision;

public final class ScaleCalculator {
    private ScaleCalculator() {
    }

    public static double computeScale(int srcWidth, int srcHeight, int dstWidth, int dstHeight, Precision precision) {
        return Math.min((double) dstWidth / srcWidth, (double) dstHeight / srcHeight);
    }
}
