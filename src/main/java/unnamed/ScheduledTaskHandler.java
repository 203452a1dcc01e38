/*
 * On a range change or an item removal, builds a NotifyTask for this sink and runs it on the
 * shared scheduler cast to TaskExecutor. The range version passes count, and neither version
 * passes position.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledTaskHandler extends CallbackSink {
    @Override
    public final void onRangeChanged(int position, int count) {
        ScheduledExecutorService pool = SchedulerHolder.scheduler();
        NotifyTask task = new NotifyTask(this, count);
        TaskExecutor executor = (TaskExecutor) pool;
        executor.execute(task);
    }

    @Override
    public final void onItemRemoved(int position) {
        ScheduledExecutorService pool = SchedulerHolder.scheduler();
        NotifyTask task = new NotifyTask(this);
        TaskExecutor executor = (TaskExecutor) pool;
        executor.execute(task);
    }
}
