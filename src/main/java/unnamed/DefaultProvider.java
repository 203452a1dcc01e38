/*
 * Exposes one shared instance of this Provider4 subclass as INSTANCE, created when the class
 * loads.
 */
package unnamed;

public final class DefaultProvider extends Provider4 {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
