/*
 * Ties a camera adapter's use cases to a lifecycle owner. Use cases are attached on start unless
 * manually stopped, detached on stop and removed on destroy, and the camera is marked resumed or
 * not on resume and pause. The constructor first attaches or detaches to match the owner's current
 * state, then registers as an observer. lock guards stopped and pendingConfig, while the adapter's
 * own lock guards its effects and frame-rate range. detach and attach let callers override the
 * lifecycle through stopped.
 */
package unnamed;

import android.util.Range;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

public final class LifecycleCameraController implements LifecycleWatcher, CameraHandle {
   /**
    * Accumulates every batch applied since the last reset: use cases are appended, and the effects
    * come from the latest batch.
    */
   public UseCaseBatch pendingConfig = null;
   public final ValueSupplier2 lifecycle;
   public final CameraAdapter controller;
   public final Object lock = new Object();
   /**
    * Set by detach and cleared by attach. While true, start and stop events leave the use cases
    * alone.
    */
   public boolean stopped = false;

   public final List getUseCases() {
      synchronized(this.lock) {
         return Collections.unmodifiableList(this.controller.getUseCases());
      }
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public void onStart(ValueSupplier2 owner) {
      synchronized(this.lock) {
         if (!this.stopped) {
            this.controller.attachUseCases();
         }
      }
   }

   public final void applyConfig(UseCaseBatch config) throws CameraConfigException {
      synchronized(this.lock) {
         if (this.pendingConfig == null) {
            this.pendingConfig = config;
         } else {
            // For example, pending [A] plus a batch [B, C] gives [A, B, C] with the new batch's
            // effects.
            ArrayList merged = new ArrayList((List)this.pendingConfig.useCases);
            merged.addAll((List)config.useCases);
            this.pendingConfig = new UseCaseBatch(merged, (List)config.effects);
         }

         synchronized(this.controller.lock) {
         }

         CameraAdapter adapter = this.controller;
         List effects = (List)config.effects;
         synchronized(adapter.lock) {
            adapter.effects = effects;
         }

         synchronized(this.controller.lock) {
         }

         CameraAdapter rangeAdapter = this.controller;
         Range range = (Range)config.frameRateRange;
         synchronized(rangeAdapter.lock) {
            rangeAdapter.frameRateRange = range;
         }

         CameraControlRef control = (CameraControlRef)this.getCameraControl();
         Objects.requireNonNull(control);
         // Features are resolved against the camera control once. The same result goes to a task
         // on the batch's executor and to addUseCases.
         ResolvedFeatures features = ViewCacheHolder.resolve(control, config);
         ((ScheduledExecutorService)config.executor).execute(new DispatchRunnable2(features, config, 9));
         this.controller.addUseCases((List)config.useCases, features);
      }
   }

   public final ValueSupplier2 getLifecycle() {
      synchronized(this.lock) {
         return this.lifecycle;
      }
   }

   @Override
   public final CameraControlRef getCameraControl() {
      return this.controller.camera.control;
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
   public void onPause(ValueSupplier2 owner) {
      // Pause and resume take no lock and ignore stopped, so they reach the camera even while
      // detached.
      this.controller.camera.setResumed(false);
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
   public void onResume(ValueSupplier2 owner) {
      this.controller.camera.setResumed(true);
   }

   public LifecycleCameraController(ValueSupplier2 owner, CameraAdapter controller, CameraIdentifier identifier) {
      this.lifecycle = owner;
      this.controller = controller;
      // Started and resumed states compare at or above STARTED, so an owner that is already
      // started gets its use cases attached at once.
      if (owner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
         controller.attachUseCases();
      } else {
         controller.detachUseCases();
      }

      // androidx replays lifecycle events up to the current state when an observer is added.
      // onStart may therefore run right away and call attachUseCases a second time.
      owner.getLifecycle().addObserver(this);
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   public void onDestroy(ValueSupplier2 owner) {
      synchronized(this.lock) {
         // Destroy removes every use case whatever stopped says, but leaves pendingConfig in
         // place.
         this.controller.removeUseCases((ArrayList)this.controller.getUseCases());
      }
   }

   public final void reset() {
      synchronized(this.lock) {
         List useCases = this.controller.getUseCases();
         this.controller.removeUseCases((ArrayList)useCases);
         Iterator iterator = ((ArrayList)useCases).iterator();

         while(iterator.hasNext()) {
            CameraUseCase useCase = (CameraUseCase)iterator.next();
            if (useCase.isActive()) {
               synchronized(useCase.lock) {
               }
            }
         }

         // Unlike onDestroy, reset also clears pendingConfig, so the next applyConfig starts a
         // fresh batch.
         this.pendingConfig = null;
      }
   }

   public final void detach() {
      synchronized(this.lock) {
         if (!this.stopped) {
            // onStop runs before stopped is set, because onStop does nothing once stopped is true.
            this.onStop(this.lifecycle);
            this.stopped = true;
         }
      }
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
   public void onStop(ValueSupplier2 owner) {
      synchronized(this.lock) {
         if (!this.stopped) {
            this.controller.detachUseCases();
         }
      }
   }

   public final void attach() {
      synchronized(this.lock) {
         if (this.stopped) {
            // stopped is cleared before onStart for the matching reason. onStart takes lock again,
            // which works because Java monitors are reentrant.
            this.stopped = false;
            if (this.lifecycle.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
               this.onStart(this.lifecycle);
            }
         }
      }
   }
}
