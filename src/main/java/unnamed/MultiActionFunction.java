/*
 * A three-argument function whose behaviour is chosen by the kind fixed at construction. The
 * payload is cast to whatever that kind needs. The kinds cover several jobs: building a failure
 * callback, forwarding a Throwable to a dispatcher, showing an image context popup at a touch
 * point, tracking an analytics-style event, releasing a dispatcher and disposing a handle. Each
 * kind reads only the arguments it needs. All kinds return Unit except kind 0, which returns the
 * new FailureCallback.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import dev.qki.browser.MainActivity;
import dev.qki.browser.R;
import dev.qki.browser.ui.discover.DiscoverImagePreviewActivity;

import java.util.Collections;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.DisposableHandle;

public final class MultiActionFunction implements Function3 {
    public final int kind;
    public final Object payload;

    public MultiActionFunction(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    /**
     * Always produces kind 4, with the dispatcher as payload.
     */
    public MultiActionFunction(Dispatcher dispatcher, SweepingConfig sweepingConfig) {
        this.kind = 4;
        this.payload = dispatcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj4 = this.payload;
        switch (i) {
            case 0:
                // The payload becomes the progress callback, obj becomes the result holder and
                // obj3 the first argument.
                return new FailureCallback(obj3, (ProgressCallback) obj4, (ResultHolder2) obj);
            case 1:
                CallbackDispatcher2 callbackDispatcher2 = (CallbackDispatcher2) obj4;
                callbackDispatcher2.invoke((Throwable) obj);
                return unit;
            case 2:
                // Kind 2 expects a String url and two Floats in screen coordinates, which are
                // later offset by the root's on-screen position.
                final DiscoverImagePreviewActivity this$0 = (DiscoverImagePreviewActivity) obj4;
                final String url = (String) obj;
                final float fFloatValue = ((Float) obj2).floatValue();
                final float fFloatValue2 = ((Float) obj3).floatValue();
                Object updateChecker = DiscoverImagePreviewActivity.Companion;
                url.getClass();
                View viewInflate = LayoutInflater.from(this$0).inflate(R.layout.popup_discover_image_menu, null, false);
                final PopupWindow popupWindow = new PopupWindow(viewInflate, -2, -2, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setOutsideTouchable(true);
                // Elevation is 8 dp in pixels, for example 24 px at density 3.
                popupWindow.setElevation(this$0.getResources().getDisplayMetrics().density * 8.0f);
                // All three menu items share one listener class, told apart by the last argument
                // 0, 1 or 2. Each listener is also given the popup.
                viewInflate.findViewById(R.id.discover_image_menu_save).setOnClickListener(new ImageMenuClickListener(this$0, url, popupWindow, 0));
                viewInflate.findViewById(R.id.discover_image_menu_favorite).setOnClickListener(new ImageMenuClickListener(this$0, url, popupWindow, 1));
                viewInflate.findViewById(R.id.discover_image_menu_share).setOnClickListener(new ImageMenuClickListener(this$0, url, popupWindow, 2));
                // A 12 dp margin in pixels, used both as the gap from the touch point and as the
                // distance kept from the root's edges.
                final int iRound = MathUtil.round(this$0.getResources().getDisplayMetrics().density * 12.0f);
                // The content is measured before showing so its width and height can be used to
                // centre and bound the popup.
                viewInflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                final int measuredWidth = viewInflate.getMeasuredWidth();
                final int measuredHeight = viewInflate.getMeasuredHeight();
                final DiscoverImagePreviewBinding discoverImagePreviewBinding = this$0.binding;
                // binding is a late-initialised property, so reading it before it is set throws
                // here.
                if (discoverImagePreviewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View root = (FrameLayout) discoverImagePreviewBinding.root;
                root.getClass();
                int[] iArr = new int[2];
                root.getLocationOnScreen(iArr);
                // Converts the touch point from screen coordinates to coordinates local to the
                // root.
                float f = fFloatValue - iArr[0];
                float f2 = fFloatValue2 - iArr[1];
                // The popup is centred horizontally on the touch and placed above it with the
                // margin. For example, y 500, height 200 and margin 36 give 264. If that is above
                // the top margin, it flips to just below the touch.
                int iRound2 = MathUtil.round(f - (measuredWidth / 2.0f));
                int iRound3 = MathUtil.round((f2 - measuredHeight) - iRound);
                if (iRound3 < iRound) {
                    iRound3 = MathUtil.round(f2 + iRound);
                }
                // The upper bounds keep a margin from the right and bottom edges but never fall
                // below the margin itself, so the range given to ClampUtil.clamp stays ordered
                // even when the popup is larger than the root. For example, root 1080, popup 400
                // and margin 36 give a maximum x of 644.
                int width = root.getWidth() - measuredWidth;
                int i3 = width - iRound;
                if (i3 < iRound) {
                    i3 = iRound;
                }
                int height = root.getHeight() - measuredHeight;
                int i4 = height - iRound;
                if (i4 < iRound) {
                    i4 = iRound;
                }
                int clamp = ClampUtil.clamp(iRound2, iRound, i3);
                int clamp2 = ClampUtil.clamp(iRound3, iRound, i4);
                // 8388659 is Gravity.TOP | Gravity.START
                popupWindow.showAtLocation(root, 8388659, clamp, clamp2);
                break;
            case 3:
                // Kind 3 expects three Strings; the getClass calls throw on any null before
                // tracking starts.
                MainActivity this$02 = (MainActivity) obj4;
                String category = (String) obj;
                String action = (String) obj2;
                String label = (String) obj3;
                int i5 = MainActivity.DEFAULT_FLAG;
                category.getClass();
                action.getClass();
                label.getClass();
                Tracker tracker = Tracker.INSTANCE;
                // The action becomes the only key, with the label as its value, and is sent under
                // the category. For example, ("play", "song") gives {play=song}.
                Map map = Collections.singletonMap(action, label);
                map.getClass();
                tracker.track(this$02, category, map);
                break;
            case 4:
                Dispatcher dispatcher = (Dispatcher) obj4;
                // Kind 4 clears the dispatcher's owner slot before releasing it with a null
                // argument.
                Dispatcher.OWNER.set(dispatcher, null);
                dispatcher.release(null);
                break;
            default:
                // Any kind outside 0 to 4 lands here, so its payload must be a DisposableHandle or
                // the cast fails.
                DisposableHandle this$03 = (DisposableHandle) obj4;
                this$03.dispose();
                break;
        }
        return unit;
    }
}
