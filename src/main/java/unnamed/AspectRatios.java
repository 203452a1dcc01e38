/*
 * Shared android.util.Rational constant for the 16:9 aspect ratio.
 */
package unnamed;

import android.util.Rational;

public abstract class AspectRatios {

    public static final Rational RATIO_16_9 = new Rational(16, 9);
}
