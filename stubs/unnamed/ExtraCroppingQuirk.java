// Stand-in for CameraX camera2's ExtraCroppingQuirk: no members are called.
package unnamed;

public class ExtraCroppingQuirk {
}
