/*
 * Reads attribute values from an Android theme. resolveAttribute is the shared step and gives null
 * when the theme has no value for the attribute. The other methods build on it to read a boolean
 * or an integer with a fallback, or to require a value and throw a message naming the component
 * and the attribute.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public abstract class ThemeAttributes {
    public static TypedValue resolveAttribute(Resources.Theme theme, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows references, so the value returned is the final one rather than a
        // reference to another attribute.
        if (theme.resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean resolveBoolean(Resources.Theme theme, int attributeResId, boolean defaultValue) {
        TypedValue resolveAttribute = resolveAttribute(theme, attributeResId);
        // 18 is TypedValue.TYPE_INT_BOOLEAN; a value of any other type, such as a string, gives
        // defaultValue rather than a conversion.
        return (resolveAttribute == null || resolveAttribute.type != 18) ? defaultValue : resolveAttribute.data != 0;
    }

    public static int resolveInt(Context context, int index, int defaultValue) {
        TypedValue resolveAttribute = resolveAttribute(context.getTheme(), index);
        // 16 is TypedValue.TYPE_INT_DEC, so an integer stored as hex (type 17) also falls back to
        // defaultValue.
        return (resolveAttribute == null || resolveAttribute.type != 16) ? defaultValue : resolveAttribute.data;
    }

    public static TypedValue requireAttribute(Context context, String componentName, int index) {
        TypedValue resolveAttribute = resolveAttribute(context.getTheme(), index);
        if (resolveAttribute != null) {
            return resolveAttribute;
        }
        Resources res = context.getResources();
        Object[] formatArgs = new Object[2];
        formatArgs[0] = componentName;
        StringBuilder resource = new StringBuilder();
        // getResourceName gives the attribute's full package:type/name, which the message shows.
        resource.append(res.getResourceName(index));
        formatArgs[1] = resource.toString();
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", formatArgs));
    }
}
