// Stand-in for dynamicanimation's Choreographer frame callback that runs the animation frame.
package unnamed;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Runnable frame;

    public FrameCallbackAdapter(Runnable frame) {
        this.frame = frame;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        frame.run();
    }
}
