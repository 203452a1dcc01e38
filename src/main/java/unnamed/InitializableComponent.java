/*
 * Component with one-shot initialization that is tallied on its host. Only the single-argument
 * constructor counts it, and the host's initialized count rises only when onInitialize returns
 * false.
 */
package unnamed;

public abstract class InitializableComponent extends ServiceComponent {

    public boolean initialized;

    public InitializableComponent(ComponentHost owner) {
        super(owner);
        ((ComponentHost) host).componentCount++;
    }

    public final void initialize() {
        if (this.initialized) {
            ExceptionThrower.throwIllegalStateMessage("Can't initialize twice");
        } else if (onInitialize()) {
            return;
        } else {
            ((ComponentHost) host).initializedCount.incrementAndGet();
            this.initialized = true;
        }
    }

    public final void checkInitialized() {
        if (this.initialized) {
            return;
        }
        ExceptionThrower.throwIllegalStateMessage("Not initialized");
    }

    public abstract boolean onInitialize();

    /**
     * Unlike the other constructor, this one leaves the host's component count unchanged.
     */
    public InitializableComponent(ComponentHost owner, int i) {
        super(owner);
    }
}
