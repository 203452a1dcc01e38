package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/** Colours from the current theme's attributes. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The colour the theme gives {@code attr}, or {@code fallback} if the theme has none. */
    public static int resolveColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return fallback;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static int resolveColor(View view, int attr, int fallback) {
        return resolveColor(view.getContext(), attr, fallback);
    }
}
