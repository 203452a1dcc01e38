/*
 * Adapts camera2 extension-session state callbacks. Each callback wraps the platform session in an
 * ExtensionSessionWrapper and forwards it to the SessionTracker's callback. It then fires the
 * pending LifecycleListener, if one is still held, and reports the outcome with the camera's
 * deviceId to an optional EventBusHolder. The wrapper is cached in sessionRef, so every callback
 * hands the tracker the same object. pendingCloser is cleared on first use, so later callbacks
 * skip it. onClosed and onConfigureFailed also call tracker.finish, but onConfigured does not.
 */
package unnamed;

import android.hardware.camera2.CameraExtensionSession;

public final class ExtensionSessionCallback extends CameraExtensionSession.StateCallback {
    public final CaptureConfig captureConfig;
    public final EventBusHolder listener;
    public final ObjectHolder pendingCloser;
    public final ListenerRegistry sessionConfig;
    public final CameraState sessionFactory;
    public final ObjectHolder sessionRef;
    public final SessionTracker sessionHolder;

    public ExtensionSessionCallback(CameraState sessionFactory, SessionTracker sessionHolder, LifecycleListener leakHolder, ListenerRegistry sessionConfig, EventBusHolder listener, CaptureConfig captureConfig) {
        this.sessionFactory = sessionFactory;
        this.sessionHolder = sessionHolder;
        this.sessionConfig = sessionConfig;
        this.listener = listener;
        this.captureConfig = captureConfig;
        this.pendingCloser = ValueWrappers.wrapObject(leakHolder);
        this.sessionRef = ValueWrappers.wrapObject(null);
    }

    /**
     * Returns the cached wrapper, or builds one and publishes it with compareAndSet. If another
     * caller published first, the new wrapper is dropped and the stored one is returned, so
     * callers share one instance. listenerRegistry only matters on the call that creates the
     * wrapper.
     */
    public final ExtensionSessionWrapper getOrCreateSession(CameraExtensionSession cameraExtensionSession, ListenerRegistry listenerRegistry) {
        ExtensionSessionWrapper existing = (ExtensionSessionWrapper) this.sessionRef.value;
        if (existing != null) {
            return existing;
        }
        ExtensionSessionWrapper created = new ExtensionSessionWrapper(this.sessionFactory, cameraExtensionSession, listenerRegistry, this.captureConfig);
        if (this.sessionRef.compareAndSet(null, created)) {
            return created;
        }
        Object obj = this.sessionRef.value;
        return (ExtensionSessionWrapper) obj;
    }

    @Override // android.hardware.camera2.CameraExtensionSession.StateCallback
    public final void onClosed(CameraExtensionSession session) {
        ListenerRegistry listenerRegistry = this.sessionConfig;
        getOrCreateSession(session, listenerRegistry);
        ExtensionSessionWrapper wrapper = getOrCreateSession(session, listenerRegistry);
        SessionTracker tracker = this.sessionHolder;
        tracker.callback.onClosed(wrapper);
        // The holder is read and set to null in one getAndSet. onStart therefore runs only for the
        // first callback to get here; later callbacks read null and skip it.
        LifecycleListener lifecycleListener = (LifecycleListener) ObjectHolder.UPDATER.getAndSet(this.pendingCloser, null);
        if (lifecycleListener != null) {
            lifecycleListener.onStart();
        }
        // Ends the tracker once its callback and the listener have run. onConfigured has no such
        // step.
        tracker.finish();
        EventBusHolder eventBusHolder = this.listener;
        // listener may be null; then no close event is posted.
        if (eventBusHolder != null) {
            eventBusHolder.notifyClosed(this.sessionFactory.deviceId);
        }
    }

    @Override // android.hardware.camera2.CameraExtensionSession.StateCallback
    public final void onConfigureFailed(CameraExtensionSession session) {
        ExtensionSessionWrapper wrapper = getOrCreateSession(session, this.sessionConfig);
        SessionTracker tracker = this.sessionHolder;
        tracker.callback.onConfigureFailed(wrapper);
        LifecycleListener lifecycleListener = (LifecycleListener) ObjectHolder.UPDATER.getAndSet(this.pendingCloser, null);
        if (lifecycleListener != null) {
            lifecycleListener.onStart();
        }
        tracker.finish();
        EventBusHolder eventBusHolder = this.listener;
        if (eventBusHolder != null) {
            eventBusHolder.notifyConfigureFailed(this.sessionFactory.deviceId);
        }
    }

    @Override // android.hardware.camera2.CameraExtensionSession.StateCallback
    public final void onConfigured(CameraExtensionSession session) {
        ExtensionSessionWrapper wrapper = getOrCreateSession(session, this.sessionConfig);
        this.sessionHolder.callback.onConfigured(wrapper);
        LifecycleListener lifecycleListener = (LifecycleListener) ObjectHolder.UPDATER.getAndSet(this.pendingCloser, null);
        if (lifecycleListener != null) {
            lifecycleListener.onStart();
        }
        EventBusHolder eventBusHolder = this.listener;
        if (eventBusHolder != null) {
            eventBusHolder.notifyConfigured(this.sessionFactory.deviceId);
        }
    }
}
