// Stand-in for CameraX's CameraSelector: only the members this code calls.
package unnamed;

public class CameraSelection {
}
