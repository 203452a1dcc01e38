// Stand-in for CameraX's ExtendableBuilder config access (library code, not rebuilt): only the member the
// library copies implement.
package unnamed;

public interface ConfigOwner {
    ConfigStore getConfig();
}
