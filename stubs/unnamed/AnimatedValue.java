// Stand-in for dynamicanimation's SpringAnimation state as its frame callback reads it: only the members this code calls.
package unnamed;

import java.util.ArrayList;

public class AnimatedValue {
    public final SpringAnimation spring = new SpringAnimation();
    public final ArrayList listeners = new ArrayList();
    public float value;
    public float velocity;
    public float pendingTarget = Float.MAX_VALUE;
    public boolean pendingReset;
    public boolean running;
    public boolean ended;
    public long lastUpdateTime;
    public ValueListener valueListener;

    /** Hands the new value to the animated property. */
    public void notifyValue(float value) {
        if (valueListener != null) {
            valueListener.onValue(value);
        }
    }

    public interface ValueListener {
        void onValue(float value);
    }
}
