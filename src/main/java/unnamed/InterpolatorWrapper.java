/*
 * Interpolator that reads the owner's interpolator field on every call, so replacing that field
 * changes the curve this wrapper reports.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class InterpolatorWrapper implements Interpolator {
    public final InterpolatedAnimation owner;

    public InterpolatorWrapper(InterpolatedAnimation owner) {
        this.owner = owner;
    }

    @Override
    public final float getInterpolation(float input) {
        return owner.interpolator.getInterpolation(input);
    }
}
