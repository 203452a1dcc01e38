// Stand-in for CameraX's SurfaceRequest.TransformationInfo (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class Transform {
}
