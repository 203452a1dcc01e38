package dev.qki.browser.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Holds the page's fullscreen video view and, when no popup can be shown, the video overlay. */
public class FullscreenVideoContainer extends FrameLayout {
    public static int MODE;

    public FullscreenVideoContainer(Context context) {
        super(context);
    }

    public FullscreenVideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops a child's raised z so only the overlay stays above the others. */
    public static void resetChild(View child) {
        child.setTranslationZ(0f);
    }
}
