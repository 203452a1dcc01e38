// Stand-in for CameraX's OptionsBundle.from as the library copies name it (library code, not
// rebuilt): a copy of a config.
package unnamed;

public final class ConfigAccess {
    private ConfigAccess() {
    }

    public static ConfigStore copyOf(ConfigStore config) {
        ConfigStore copy = new ConfigStore();
        copy.values.putAll(config.values);
        return copy;
    }
}
