/*
 * Wraps an input in a work item that runs on the owning KeyEventHandler's Android Handler, and
 * returns the AppSettingsHolder it creates as the ExecutionFuture. The kind field picks the
 * branch. Kind 0 reads the input as a FocusChange and the argument as a MappingTarget, and builds
 * a TaskDispatcher with code 17. Any other kind reads the input as a List and the argument as a
 * MappingRequest, and builds a TaskRunner2. Both branches wrap the work and the source event in a
 * DispatchRunnable2, then pass a TaskDispatcher with code 25, the future, the task and a
 * SignalValue(0) to AudioConstants.runOnHandler.
 */
package unnamed;

import android.os.Handler;

import java.util.List;

public final class MappingFunction implements Mapper2 {
   public final int kind;
   public final KeyEventHandler handlerHolder;
   public final KeyEventInfo source;
   public final Object argument;

   public MappingFunction(KeyEventHandler handlerHolder, KeyEventInfo source, Object argument, int kind) {
      this.kind = kind;
      this.handlerHolder = handlerHolder;
      this.source = source;
      this.argument = argument;
   }

   @Override
   public final ExecutionFuture apply(Object input) {
      Handler handler;
      switch (this.kind) {
         case 0: {
            MappingTarget target = (MappingTarget) this.argument;
            // Both casts throw ClassCastException if kind doesn't fit the argument and input types
            // the caller supplied.
            FocusChange change = (FocusChange) input;
            KeyEventHandler owner = this.handlerHolder;
            handler = owner.handler;
            TaskDispatcher work = new TaskDispatcher(17, owner, target, change);
            DispatchRunnable2 task = new DispatchRunnable2(owner, this.source, work);
            SignalValue signal = new SignalValue(0);
            String tag = AudioConstants.TAG;
            AppSettingsHolder future = new AppSettingsHolder();
            AudioConstants.runOnHandler(handler, new TaskDispatcher(25, future, task, signal));
            return future;
         }
         default: {
            MappingRequest request = (MappingRequest) this.argument;
            List list = (List) input;
            KeyEventHandler owner = this.handlerHolder;
            handler = owner.handler;
            KeyEventInfo info;
            TaskRunner2 work = new TaskRunner2(owner, request, info = this.source, list, 10);
            DispatchRunnable2 task = new DispatchRunnable2(owner, info, work);
            SignalValue signal = new SignalValue(0);
            String tag = AudioConstants.TAG;
            AppSettingsHolder future = new AppSettingsHolder();
            AudioConstants.runOnHandler(handler, new TaskDispatcher(25, future, task, signal));
            return future;
         }
      }
   }
}
