/*
 * Per-thread animation clock: getInstance lazily creates one instance per calling thread, backed
 * by that thread's Choreographer, and each instance holds the animation list, delayed start times,
 * frame callback objects, a running flag and a speed factor that starts at 1.
 */
package unnamed;

import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class AnimationClock {
    public static final ThreadLocal threadInstance = new ThreadLocal();
    public EmptyHandler nextScheduler;
    public final EmptyHandler scheduler;
    public final SimpleArrayMap delayedStartTimes = new SimpleArrayMap(0);
    public final ArrayList animations = new ArrayList();
    public final EmptyHandler frameCallbackHolder = new EmptyHandler(this);
    public final DispatchRunnable frameRunnable = new DispatchRunnable(this, 3);
    public boolean isRunning = false;
    public float speed = 1.0f;

    public AnimationClock(EmptyHandler eventBusHolder) {
        this.scheduler = eventBusHolder;
    }

    public static AnimationClock getInstance() {
        ThreadLocal threadLocal = threadInstance;
        // Choreographer.getInstance needs a Looper on the calling thread, so the first call on
        // each thread must come from a looper thread.
        if (threadLocal.get() == null) {
            threadLocal.set(new AnimationClock(new EmptyHandler(Choreographer.getInstance())));
        }
        return (AnimationClock) threadLocal.get();
    }
}
