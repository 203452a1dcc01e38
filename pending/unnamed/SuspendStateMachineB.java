package unnamed;

public final class SuspendStateMachineB extends Continuation2 {
    public int state;
    public Object result;
    public final StepRunner runner;
    public int label;

    public SuspendStateMachineB(StepRunner stepRunner, Continuation2 continuation2) {
        super(continuation2);
        this.runner = stepRunner;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.runner.runStep(this);
    }
}
