package unnamed;

/**
 * Holds the state of a suspended persistAndroidId call so it can resume.
 */
public final class ResumableCall extends Continuation2 {
   public final SettingsRepository owner;
   public Object result;
   public int label;
   public String value;

   public ResumableCall(SettingsRepository owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the call as resuming, so persistAndroidId does not treat it as
      // a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.persistAndroidId(this);
   }
}
