// Stand-in for CameraX's CameraDeviceSurfaceManager (camera-core, not served; not camera-pipe's UseCaseSurfaceManager): only the members this code calls.
package unnamed;

public interface SurfaceRegistry {
}
