/*
 * Routes bottom sheet state changes to one of two targets, picked by the type given at
 * construction; layout events and the two private drag hooks do nothing. Type 0 treats the target
 * as a SheetDialog, and any other type treats it as a BottomSheetDragHandleView that receives
 * every new state.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class DragHandleCallback extends SheetCallback {
    public final int type;
    public final KeyEvent.Callback target;

    public DragHandleCallback(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    private void onDragStarted(View view) {
    }

    private void onDragEnded(View view) {
    }

    @Override
    public final void onLayout(View view) {
        int i = this.type;
    }

    @Override
    public final void onStateChanged(View view, int i) {
        int i2 = this.type;
        KeyEvent.Callback callback = this.target;
        switch (i2) {
            case 0:
                // Only state 5 cancels the dialog; every other state is ignored for type 0.
                if (i == 5) {
                    ((SheetDialog) callback).cancel();
                    return;
                }
                return;
            default:
                BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) callback;
                int i3 = BottomSheetDragHandleView.u0;
                bottomSheetDragHandleView.d(i);
                return;
        }
    }
}
