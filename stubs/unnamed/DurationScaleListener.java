// Stand-in for dynamicanimation's duration-scale listener (API 33+).
package unnamed;

import android.animation.ValueAnimator;

public interface DurationScaleListener extends ValueAnimator.DurationScaleChangeListener {
}
