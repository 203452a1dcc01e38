package unnamed;

public final class LabeledContinuation extends il0 {
   public StateValue savedValue;
   public boolean savedFlag;
   public Object result;
   public int label;
   public final StateMachine owner;

   public LabeledContinuation(StateMachine owner, il0 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the call as a resumption of the suspended state
      label |= Integer.MIN_VALUE;
      return owner.runState(null, this);
   }
}
