// Stand-in for the CameraX use case a config builder copy creates (library code, not rebuilt):
// holds its config and kind.
package unnamed;

public class ImageSession {
    public final ConfigStore config;
    public final int kind;

    public ImageSession(ConfigStore config, int kind) {
        this.config = config;
        this.kind = kind;
    }
}
