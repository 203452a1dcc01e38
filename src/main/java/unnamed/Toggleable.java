package unnamed;

/**
 * Toggleable object interface.
 */
public interface Toggleable {
    /**
     * Returns the configuration object attached to this toggle.
     */
    ToggleConfig getConfig();

    boolean isEnabled();
}
