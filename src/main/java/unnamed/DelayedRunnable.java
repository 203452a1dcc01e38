package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

/** A Runnable posted for later; kind picks the body and target is cast to what that body needs. */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                // The fast scroller's bars fade out over 500 ms, unless they are already out or
                // fading out.
                FastScrollerDecoration decoration = (FastScrollerDecoration) target;
                int state = decoration.animationState;
                if (state == 1) {
                    decoration.showHideAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                decoration.animationState = 3;
                decoration.showHideAnimator.setFloatValues((float) decoration.showHideAnimator.getAnimatedValue(), 0f);
                decoration.showHideAnimator.setDuration(500);
                decoration.showHideAnimator.start();
                return;
            }
            case 13:
                runQueue((SerialExecutor) target);
                return;
            case 26: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                synchronized (dispatcher.lock) {
                    if (dispatcher.listener != null) {
                        ((OnCanceledListener) dispatcher.listener).onCanceled();
                    }
                }
                return;
            }
            case 7:
                // Posted by attachVideo: once laid out, the chrome is shown and its auto-hide
                // timer started again.
                ((FullscreenVideoOverlay) target).scheduleChromeHide();
                return;
            default:
                return;
        }
    }

    /**
     * The serial executor's worker: runs queued tasks one after another until the queue is empty
     * (state 4 running, 1 idle). A task's RuntimeException is logged and the next task runs; an
     * interrupt seen during a task is restored at the end.
     */
    private static void runQueue(SerialExecutor executor) {
        boolean interrupted = false;
        boolean running = false;
        try {
            while (true) {
                Runnable task;
                synchronized (executor.tasks) {
                    if (!running) {
                        if (executor.state == 4) return;
                        executor.lastRunCounter++;
                        executor.state = 4;
                        running = true;
                    }
                    task = (Runnable) executor.tasks.poll();
                    if (task == null) {
                        executor.state = 1;
                        return;
                    }
                }
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    android.util.Log.e("SequentialExecutor", "Exception while executing runnable " + task, e);
                }
            }
        } catch (Error e) {
            synchronized (executor.tasks) {
                executor.state = 1;
            }
            throw e;
        } finally {
            if (interrupted) Thread.currentThread().interrupt();
        }
    }
}
