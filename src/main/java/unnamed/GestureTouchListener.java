package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Touch listener of the fullscreen video overlay's gesture layer (kind 0). */
public final class GestureTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public GestureTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The overlay runs the gesture and the layer keeps the whole touch stream.
        ((FullscreenVideoOverlay) target).handleTouch(event);
        return true;
    }
}
