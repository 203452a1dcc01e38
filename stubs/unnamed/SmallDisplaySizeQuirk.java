// Stand-in for CameraX camera2's SmallDisplaySizeQuirk: no members are called.
package unnamed;

public class SmallDisplaySizeQuirk {
}
