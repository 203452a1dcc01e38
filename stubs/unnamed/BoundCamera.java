// Stand-in for a camera in CameraX's concurrent camera group (a CameraInternal seen by the coordinator): only the members this code calls.
package unnamed;

public interface BoundCamera {
}
