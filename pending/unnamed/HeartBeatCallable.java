/*
 * Wraps a DefaultHeartBeatController so one of two of its static operations can run as a Callable.
 * call() dispatches on kind: 0 runs a, any other value runs d, and each receives the stored
 * controller.
 */
package unnamed;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;

/** @noinspection ALL*/
public final class HeartBeatCallable implements Callable
{
    @Override
    public final Object call() throws IOException, JSONException {
        switch(this.kind) {
            default:
                return DefaultHeartBeatController.d(this.controller);
            case 0:
                return DefaultHeartBeatController.a(this.controller);
        }
    }

    public HeartBeatCallable(DefaultHeartBeatController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    public final int kind;
    public final DefaultHeartBeatController controller;
}
