/*
 * Exposes one static ConfigDescriptor built from FlagFactory.WRAPPER and 11.
 */
package unnamed;

public final class ConfigHolder2 {
    public static final ConfigDescriptor CONFIG;

    static {
        TaggedWrapper wrapper = FlagFactory.WRAPPER;
        CONFIG = new ConfigDescriptor(wrapper, 11);
    }
}
