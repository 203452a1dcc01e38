// Stand-in for the CameraX camera quirks object CameraInfoInternal returns: no members are called here.
package unnamed;

public class ImageInfo {
}
