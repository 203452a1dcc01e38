// Stand-in for CameraX's Config.OptionPriority (library code, not rebuilt): handed on only.
package unnamed;

public class OptionValue {
}
