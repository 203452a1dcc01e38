/*
 * At class load, picks ViewBoundsImpl29 on API 29 and later, or ViewBoundsImpl otherwise, and
 * routes setViewBounds and setLayerType through that choice. It also builds IndexedProperty
 * objects for translationAlpha, which is kept, and clipBounds, which is not stored.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewCompatHelper2 {
    public static ViewBoundsImpl impl;
    public static final IndexedProperty translationAlphaProperty;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewBoundsImpl29();
        } else {
            impl = new ViewBoundsImpl();
        }
        translationAlphaProperty = new IndexedProperty("translationAlpha", Float.class, 9);
        new IndexedProperty("clipBounds", Rect.class, 10);
    }

    public static void setViewBounds(View view, int left, int top, int right, int bottom) {
        impl.setViewBounds(view, left, top, right, bottom);
    }

    public static void setLayerType(View view, int type) {
        impl.setLayerType(view, type);
    }
}
