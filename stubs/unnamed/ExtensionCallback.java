// Stand-in for camera2's CameraExtensionSession.StateCallback holder (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class ExtensionCallback {
}
