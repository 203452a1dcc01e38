/*
 * Static forwards to Kotlin's range functions: coerceIn bounds int, float and double values,
 * coerceAtLeast floors a long at zero, and until builds a half-open IntRange; no state is kept.
 */
package unnamed;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Stands for kotlin.ranges.RangesKt: coerceIn (clamp...), coerceAtLeast(0) (clamp of one long) and until. */
public final class ClampUtil {

    public static int clamp(int value, int min, int max) {
        // coerceIn throws IllegalArgumentException when min exceeds max; clamp(15, 0, 10) gives
        // 10.
        return RangesKt.coerceIn(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** The value, or 0 if it is negative. */
    public static long clamp(long value) {
        return RangesKt.coerceAtLeast(value, 0L);
    }

    public static int clampInt(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static double clampDouble(double value, double min, double max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static IntRange until(int start, int end) {
        // end is excluded: until(2, 5) covers 2, 3, 4.
        return RangesKt.until(start, end);
    }
}
