/*
 * Capture-result callback that copies the camera's low-light boost state into
 * LowLightBoostController. It acts only on API 35 or later, when the controller has a target and
 * is enabled; other results are ignored.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;
import android.os.Build;

public final class LowLightBoostListener implements EventDispatcher2 {

    public final LowLightBoostController controller;

    public LowLightBoostListener(LowLightBoostController low) {
        controller = low;
    }

    @Override
    public final void onCaptureResult(Listener listener, long j, CaptureResultWrapper result) {
        CaptureResult.Key key;
        if (Build.VERSION.SDK_INT >= 35 && controller.target != null) {
            if (!controller.enabled) return;
            ErrorInfo errorInfo = result.metadata;
            key = CaptureResult.CONTROL_LOW_LIGHT_BOOST_STATE;
            key.getClass();
            errorInfo.getClass();
            // A result without this key leaves the stored state untouched.
            Number num = (Integer) errorInfo.values.get(key);
            if (num != null) {
                LowLightBoostController low = controller;
                // The raw state becomes a flag: 1 stays 1 and any other number, for example 2,
                // becomes 0.
                low.updateState(low.stateHolder, num.intValue() != 1 ? 0 : 1);
            }
        }
    }
}
