// Stand-in for CameraX's Config.Option (camera-core, not served): a named option key.
package unnamed;

public final class ConfigOption {
    public final String id;

    public ConfigOption(String id) {
        this.id = id;
    }
}
