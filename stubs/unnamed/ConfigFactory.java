// Stand-in for CameraX's UseCaseConfigFactory (camera-core, not served): only the members this code calls.
package unnamed;

public interface ConfigFactory {
}
