// Stand-in for CameraX's CameraControlInternal (library code, not rebuilt): handed on only.
package unnamed;

public class CameraControlRef {
}
