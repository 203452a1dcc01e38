/*
 * A suspend lambda used as a preferences edit block that writes one integer setting, with variant
 * choosing the key and the rule applied to value. create makes a copy with the same value and
 * variant and stores the MutablePreferences receiver in L$0. invoke builds that copy and runs it
 * straight away, and invokeSuspend performs the write. Variant 0 raises negatives to 0, variant 1
 * passes value through ClampUtil.clamp with bounds 14 and 28, and any other variant stores value
 * unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

public final class SettingsWriteLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Holds the MutablePreferences receiver between create and invokeSuspend.
    */
   public Object L$0;
   // Selects which setting this lambda writes
   public final int variant;
   public final int value;

   public SettingsWriteLambda(int value, Continuation continuation, int variant) {
      // Arity 2: the preferences receiver and the continuation.
      super(2, continuation);
      this.variant = variant;
      this.value = value;
   }

   @Override
   public final Continuation create(Object receiver, Continuation continuation) {
      // The branches differ only in the variant they pass on, so the copy behaves exactly like
      // this lambda.
      switch (this.variant) {
         case 0: {
            SettingsWriteLambda lambda = new SettingsWriteLambda(this.value, continuation, 0);
            lambda.L$0 = receiver;
            return lambda;
         }
         case 1: {
            SettingsWriteLambda lambda = new SettingsWriteLambda(this.value, continuation, 1);
            lambda.L$0 = receiver;
            return lambda;
         }
         default: {
            SettingsWriteLambda lambda = new SettingsWriteLambda(this.value, continuation, 2);
            lambda.L$0 = receiver;
            return lambda;
         }
      }
   }

   @Override
   public final Object invoke(Object receiver, Object continuation) {
      int variant = this.variant;
      Unit unit = Unit.INSTANCE;
      MutablePreferences writer = (MutablePreferences)receiver;
      Continuation cont = (Continuation)continuation;
      // Each case builds a copy bound to the receiver and runs its body directly. The body has no
      // suspension point, so Unit is returned.
      switch (variant) {
         case 0:
            ((SettingsWriteLambda)this.create(writer, cont)).invokeSuspend(unit);
            return unit;
         case 1:
            ((SettingsWriteLambda)this.create(writer, cont)).invokeSuspend(unit);
            return unit;
         default:
            ((SettingsWriteLambda)this.create(writer, cont)).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int variant = this.variant;
      Unit unit = Unit.INSTANCE;
      int value = this.value;
      MutablePreferences $this$write = (MutablePreferences)this.L$0;
      switch (variant) {
         case 0: {
            // Rethrows if the lambda was resumed with a failure, so nothing is written.
            ResultKt.throwOnFailure(result);
            Preferences.Key key = PrefKeys.valueKey;
            // A value of -5 is stored as 0, and 7 is stored as 7.
            $this$write.set(PrefKeys.valueKey, new Integer(value < 0 ? 0 : value));
            return unit;
         }
         case 1: {
            ResultKt.throwOnFailure(result);
            // The font size key receives the result of clamp with bounds 14 and 28, rather than
            // the raw value.
            $this$write.set(ReaderSettingsStore.fontSizeKey, new Integer(ClampUtil.clamp(value, 14, 28)));
            return unit;
         }
         default: {
            ResultKt.throwOnFailure(result);
            Preferences.Key key = SettingKeys.intSettingKey;
            // Any variant other than 0 or 1 lands here and writes value as given, including
            // negatives.
            $this$write.set(SettingKeys.intSettingKey, new Integer(value));
            return unit;
         }
      }
   }
}
