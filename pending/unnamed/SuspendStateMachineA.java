package unnamed;

public final class SuspendStateMachineA extends Continuation2 {
    public Object result;
    public final UsageLimiter limiter;
    public int label;

    public SuspendStateMachineA(UsageLimiter usageLimiter, Continuation2 continuation2) {
        super(continuation2);
        this.limiter = usageLimiter;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.limiter.loadSettings(this);
    }
}
