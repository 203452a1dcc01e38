package unnamed;

import java.util.ArrayList;

public final class AnimationClock {
    /**
     * One clock per thread.
     */
    public static final ThreadLocal threadInstance = new ThreadLocal();
    public EventBusHolder nextScheduler;
    public final EventBusHolder scheduler;
    public final CallbackList frameCallbacks = new CallbackList(0);
    public final ArrayList postFrameCallbacks = new ArrayList();
    public final BoundCallback frameCallback = new BoundCallback(this, 7);
    public final FrameTask frameRunnable = new FrameTask(this, 3);
    public boolean isRunning = false;
    public float speed = 1.0f;

    public AnimationClock(EventBusHolder eventBusHolder) {
        this.scheduler = eventBusHolder;
    }

    /**
     * Creates the calling thread's clock on first use; other threads get their own separate
     * instance.
     */
    public static AnimationClock getInstance() {
        ThreadLocal threadLocal = threadInstance;
        if (threadLocal.get() == null) {
            threadLocal.set(new AnimationClock(new EventBusHolder(7)));
        }
        return (AnimationClock) threadLocal.get();
    }
}
