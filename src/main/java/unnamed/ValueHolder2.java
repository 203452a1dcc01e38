/*
 * Toggleable that always reports itself disabled and returns the ToggleConfig it was built with.
 */
package unnamed;

public final class ValueHolder2 implements Toggleable {
    public final ToggleConfig value;

    public ValueHolder2(ToggleConfig toggleConfig) {
        this.value = toggleConfig;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final ToggleConfig getConfig() {
        return this.value;
    }
}
