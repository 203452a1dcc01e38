package unnamed;

public final class SuspendContinuation3 extends Continuation2 {
    public int label;
    public Object result;
    public final EventBusHolder holder;

    public SuspendContinuation3(EventBusHolder eventBusHolder, Continuation2 continuation) {
        super(continuation);
        this.holder = eventBusHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.holder.awaitMessage(0L, this);
    }
}
