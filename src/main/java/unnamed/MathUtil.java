package unnamed;

import kotlin.math.MathKt;

/** kotlin.math functions (MathKt) under an invented name. */
public final class MathUtil {

    /** kotlin.math.roundToInt(Float). */
    public static int round(float value) {
        return MathKt.roundToInt(value);
    }

    /** kotlin.math.roundToInt(Double). */
    public static int round(double value) {
        return MathKt.roundToInt(value);
    }
}
