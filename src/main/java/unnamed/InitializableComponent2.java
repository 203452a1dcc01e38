/*
 * Base for components that must go through a single init step before use, and keeps counts on the
 * shared measurement service of how many were created and how many were initialized.
 */
package unnamed;

public abstract class InitializableComponent2 extends BaseComponent {
    public boolean initialized;

    public InitializableComponent2(AppMeasurementService measurementService) {
        super(measurementService);
        service.createdComponentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            ExceptionThrower.throwIllegalStateMessage("Not initialized");
        }
    }

    /**
     * The flag and the initialized count are set only after onInit returns, so if onInit throws,
     * the component stays uninitialized and init can be called again.
     */
    public final void init() {
        if (!this.initialized) {
            onInit();
            service.initializedComponentCount++;
            this.initialized = true;
            return;
        }
        // A second call is handed to ExceptionThrower with "Can't initialize twice" instead of
        // running onInit again.
        ExceptionThrower.throwIllegalStateMessage("Can't initialize twice");
    }

    public abstract void onInit();
}
