/*
 * A Drawable.ConstantState that wraps another state so that every drawable it creates is a
 * CompatVectorDrawable. Each newDrawable variant builds a drawable from the wrapped state, casts
 * it to VectorDrawable and installs it as platformDrawable. Configuration and theme queries are
 * forwarded unchanged.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorStateWrapper extends Drawable.ConstantState {
    public final Drawable.ConstantState wrappedState;

    public VectorStateWrapper(Drawable.ConstantState constantState) {
        this.wrappedState = constantState;
    }

    @Override
    public int getChangingConfigurations() {
        return this.wrappedState.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        VectorDrawableBase drawable = new CompatVectorDrawable();
        // The wrapped state must produce a VectorDrawable; anything else makes this cast throw
        // ClassCastException.
        drawable.platformDrawable = (VectorDrawable) this.wrappedState.newDrawable();
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        VectorDrawableBase drawable = new CompatVectorDrawable();
        drawable.platformDrawable = (VectorDrawable) this.wrappedState.newDrawable(resources);
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        VectorDrawableBase drawable = new CompatVectorDrawable();
        drawable.platformDrawable = (VectorDrawable) this.wrappedState.newDrawable(resources, theme);
        return drawable;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.wrappedState.canApplyTheme();
    }
}
