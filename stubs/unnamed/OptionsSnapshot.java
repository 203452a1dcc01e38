// Stand-in for CameraX's Config (a snapshot of option values): no members are called here.
package unnamed;

public interface OptionsSnapshot {
}
