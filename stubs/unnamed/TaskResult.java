// Stand-in for play-services-tasks' internal Task implementation (zzw): a task completed once with a result, an exception or a cancel.
package unnamed;

public class TaskResult implements PageData {
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    public synchronized void setResult(Object value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
    }

    public synchronized void setException(Exception e) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        exception = e;
    }

    public synchronized void setCanceled() {
        if (!complete) {
            complete = true;
            canceled = true;
        }
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }

    /**
     * Play-services throws while the task is incomplete or canceled and wraps a failure in
     * RuntimeExecutionException; this stub returns the result in the first two cases and wraps the
     * failure in IllegalStateException.
     */
    @Override
    public synchronized Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }
}
