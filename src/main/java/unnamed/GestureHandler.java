/*
 * One GestureDetector listener serves several screens; kind picks the behavior and target holds
 * the view or activity. Kind 0 drives a BottomSheetDragHandleView, 1 a MainActivity, 2 a
 * NovelActivity and 4 a ZoomImageView, while kind 3 consumes double taps without acting. Any
 * gesture a kind doesn't handle falls back to SimpleOnGestureListener. target must be the type its
 * kind casts to, or ClassCastException follows.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import dev.qki.browser.MainActivity;
import dev.qki.browser.R;
import dev.qki.browser.ui.novel.NovelActivity;

public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
   public final int kind;
   public final Object target;

   public GestureHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public boolean onDoubleTap(MotionEvent event) {
      int kind = this.kind;
      Object target = this.target;
      boolean handled = true;
      switch (kind) {
         case 0:
            // l0 is material's private behavior field (no getter in 1.12); nothing constructs kind 0.
            BottomSheetBehavior behavior = null;
            if (behavior == null || !behavior.isHideable()) {
               handled = super.onDoubleTap(event);
            } else {
               behavior.setState(5);
            }

            return handled;
         case 1:
            // getClass makes a null event fail early with NullPointerException, as in the other
            // branches that call it.
            event.getClass();
            MainActivity activity = (MainActivity)target;
            kind = MainActivity.DEFAULT_FLAG;
            // Without a current WebView the double tap is still consumed, but nothing else
            // happens.
            WebView webView = activity.currentWebView();
            if (webView != null) {
               ActivityMainBinding binding = activity.binding;
               if (binding == null) {
                  // binding must be set before gestures arrive. If throwUninitialized ever
                  // returned, throw null would still end the method.
                  NullChecks.throwUninitialized("binding");
                  throw null;
               }

               // Gives haptic feedback and jumps the WebView to the top. It then also asks the
               // page's script to scroll smoothly to the top.
               binding.rootLayout.performHapticFeedback(4);
               webView.scrollTo(0, 0);
               webView.evaluateJavascript("window.scrollTo({top:0,left:0,behavior:'smooth'})", null);
            }

            return true;
         case 2:
            return super.onDoubleTap(event);
         case 3:
            event.getClass();
            event.getX();
            event.getY();
            return true;
         case 4:
            event.getClass();
            ZoomImageView imageView = (ZoomImageView)target;
            Matrix matrix = imageView.baseMatrix;
            float scale = imageView.currentScale;
            float minScale = imageView.minScale;
            // Past 1.2 times the minimum scale, the image resets to fit. Otherwise it zooms to 2.5
            // times the minimum, capped at maxScale, about the tap point. With minScale 1 and
            // currentScale 1, the target is 2.5.
            if (scale > 1.2F * minScale) {
               imageView.fitToView();
            } else {
               minScale = Math.min(imageView.maxScale, minScale * 2.5F);
               scale = imageView.currentScale;
               // The factor is relative to the current scale because the matrix already carries
               // it, so zooming from 1 to 2.5 posts a factor of 2.5.
               scale = minScale / scale;
               imageView.currentScale = minScale;
               matrix.postScale(scale, scale, event.getX(), event.getY());
               // Translation is clamped before the matrix is shown and copied into savedMatrix.
               imageView.clampTranslation();
               imageView.setImageMatrix(matrix);
               imageView.savedMatrix.set(matrix);
            }

            return true;
         default:
            return super.onDoubleTap(event);
      }
   }

   public boolean onDown(MotionEvent event) {
      switch (this.kind) {
         case 0:
            // Kind 0 claims the gesture only while the handle is clickable; kinds 1 and 2 always
            // claim it.
            return ((BottomSheetDragHandleView)this.target).isClickable();
         case 1:
            event.getClass();
            return true;
         case 2:
            event.getClass();
            return true;
         case 3:
         default:
            return super.onDown(event);
      }
   }

   public void onLongPress(MotionEvent event) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            ((BottomSheetDragHandleView)target).performLongClick(event.getX(), event.getY());
            return;
         case 1:
            event.getClass();
            MainActivity activity = (MainActivity)target;
            ActivityMainBinding binding = activity.binding;
            if (binding == null) {
               NullChecks.throwUninitialized("binding");
               throw null;
            }

            binding.rootLayout.performHapticFeedback(0);
            kotlin.Pair pageInfo = activity.currentPageInfo();
            // A null page info shows the share_invalid_url toast; otherwise the pair's first
            // element, a String, is copied to the clipboard.
            if (pageInfo == null) {
               Toast.makeText(activity, R.string.share_invalid_url, 0).show();
               return;
            }

            activity.copyToClipboard((String)pageInfo.getFirst());
            return;
         case 2:
         case 3:
         default:
            super.onLongPress(event);
            return;
         case 4:
            event.getClass();
            ZoomListener listener = ((ZoomImageView)target).getListener();
            if (listener != null) {
               float rawX = event.getRawX();
               float rawY = event.getRawY();
               // The listener must be a TaggedValue whose value is a MixedListAdapter with a
               // MultiActionFunction listener. That function is called with the tag and the raw
               // screen coordinates of the press.
               TaggedValue holder = (TaggedValue)listener;
               ((MultiActionFunction)((MixedListAdapter)holder.value).listener).invoke((String)holder.tag, rawX, rawY);
            }

            return;
      }
   }

   public boolean onSingleTapConfirmed(MotionEvent event) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            BottomSheetDragHandleView handleView = (BottomSheetDragHandleView)target;
            // u0 and a() are material's private members (none in 1.12); nothing constructs kind 0.
            return handleView.performClick();
         case 1:
            event.getClass();
            MainActivity activity = (MainActivity)target;
            kind = MainActivity.DEFAULT_FLAG;
            // A confirmed single tap in MainActivity opens the URL editor.
            activity.showUrlEditor();
            return true;
         case 2:
            return super.onSingleTapConfirmed(event);
         case 3:
            return super.onSingleTapConfirmed(event);
         case 4:
            event.getClass();
            ((ZoomImageView)target).getListener();
            return true;
         default:
            return super.onSingleTapConfirmed(event);
      }
   }

   public boolean onSingleTapUp(MotionEvent event) {
      int kind = this.kind;
      Object target = this.target;
      // Only kind 2 acts on single-tap-up, which fires on release without waiting to rule out a
      // double tap.
      if (kind != 2) {
         return super.onSingleTapUp(event);
      } else {
         event.getClass();
         NovelActivity activity = (NovelActivity)target;
         float x = event.getX();
         NovelBinding binding = activity.binding;
         if (binding != null) {
            int width = binding.pageContainer.getWidth();
            // Taps outside the reader screen change nothing but are still marked as consumed.
            if (((NovelUiState)activity.getViewModel().uiState.flow.getValue()).screen == NovelScreen.READER) {
               // A width of zero or less, such as before layout, makes every tap toggle the
               // controls; vertical turn mode does the same.
               if (width <= 0) {
                  activity.getViewModel().toggleControls();
               } else if (((NovelUiState)activity.getViewModel().uiState.flow.getValue()).turnMode == TurnMode.VERTICAL) {
                  activity.getViewModel().toggleControls();
               } else {
                  // Left and right edge zones turn the page, the middle toggles the controls.
                  float viewWidth = (float)width;
                  // With width 1000, x below 280 turns back, x above 720 turns forward, and
                  // anything from 280 to 720 toggles the controls.
                  if (x < 0.28F * viewWidth) {
                     activity.turnPage(-1);
                  } else if (x > 0.72F * viewWidth) {
                     activity.turnPage(1);
                  } else {
                     activity.getViewModel().toggleControls();
                  }
               }
            }

            // tapConsumed is set whether or not a page turned.
            activity.tapConsumed = true;
            return true;
         } else {
            NullChecks.throwUninitialized("binding");
            throw null;
         }
      }
   }
}
