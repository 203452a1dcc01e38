/*
 * A Callable that returns the ML Kit SDK instance id from a SharedPrefManager when it is called.
 * The kind field picks one of three switch branches, but each branch makes the same
 * getMlSdkInstanceId call, so kind never changes the result.
 */
package unnamed;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.concurrent.Callable;

public final class InstanceIdCallable implements Callable {
   public final int kind;
   public final SharedPrefManager manager;

   public InstanceIdCallable(SharedPrefManager manager, int kind) {
      this.kind = kind;
      this.manager = manager;
   }

   @Override
   public final Object call() {
      SharedPrefManager prefManager;
      switch (this.kind) {
         case 0:
            prefManager = this.manager;
            return prefManager.getMlSdkInstanceId();
         case 1:
            prefManager = this.manager;
            return prefManager.getMlSdkInstanceId();
         default:
            prefManager = this.manager;
            return prefManager.getMlSdkInstanceId();
      }
   }
}
