/*
 * Creates views for layout inflation. Subclasses can override the per-widget factory methods,
 * which return compat versions of TextView, Button, CheckBox, ImageView and AutoCompleteTextView,
 * while createViewByName builds any other View by reflection. Reflective lookups share a static
 * constructor cache across all instances, and each call passes the instance's constructorArgs
 * array to the constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import dev.qki.browser.R;

import java.lang.reflect.Constructor;

public class CustomViewInflater {

    /**
     * Matches the View(Context, AttributeSet) constructor that createViewByName looks up.
     */
    public static final Class[] CONSTRUCTOR_SIGNATURE = {Context.class, AttributeSet.class};
    public static final int[] ONCLICK_ATTRS = {android.R.attr.onClick};
    public static final int[] ACCESSIBILITY_HEADING_ATTRS = {android.R.attr.accessibilityHeading};
    public static final int[] ACCESSIBILITY_PANE_TITLE_ATTRS = {android.R.attr.accessibilityPaneTitle};
    public static final int[] SCREEN_READER_FOCUSABLE_ATTRS = {android.R.attr.screenReaderFocusable};
    public static final String[] WIDGET_PACKAGE_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};
    public static final CompactArrayMap CONSTRUCTOR_CACHE = new CompactArrayMap(0);
    /**
     * Passed as the (Context, AttributeSet) pair on every reflective constructor call; the new
     * view receives whatever the two slots hold at call time.
     */
    public final Object[] constructorArgs = new Object[2];

    public CompatTextView createTextView(Context context, AttributeSet attributeSet) {
        return new CompatTextView(context, attributeSet);
    }

    public CompatButton createButton(Context context, AttributeSet attributeSet) {
        return new CompatButton(context, attributeSet, R.attr.buttonStyle);
    }

    public CompatCheckBox createCheckBox(Context context, AttributeSet attributeSet) {
        return new CompatCheckBox(context, attributeSet, R.attr.checkboxStyle);
    }

    public CompatImageView createImageView(Context context, AttributeSet attributeSet) {
        return new CompatImageView(context, attributeSet);
    }

    public CompatAutoCompleteTextView createAutoComplete(Context context, AttributeSet attributeSet) {
        return new CompatAutoCompleteTextView(context, attributeSet);
    }

    public final View createViewByName(Context context, String name, String prefix) {
        CompactArrayMap cache = CONSTRUCTOR_CACHE;
        // The cache is keyed by the bare name and not by prefix plus name, so a later call with
        // the same name and a different prefix reuses the first constructor found.
        Constructor<? extends View> constructor = (Constructor) cache.get(name);
        try {
            if (constructor == null) {
                // For example, prefix "android.widget." and name "Space" give
                // "android.widget.Space"; a null prefix means name is already a full class name.
                String fullName = prefix != null ? prefix.concat(name) : name;
                // Passing false loads the class without running its static initializers, and
                // asSubclass throws if the class is not a View.
                Class<? extends View> clazz = Class.forName(fullName, false, context.getClassLoader()).asSubclass(View.class);
                constructor = clazz.getConstructor(CONSTRUCTOR_SIGNATURE);
                cache.put(name, constructor);
            }
            constructor.setAccessible(true);
            return constructor.newInstance(this.constructorArgs);
        } catch (Exception e) {
            return null;
        }
    }
}
