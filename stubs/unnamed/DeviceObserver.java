// Stand-in for camera-pipe's camera error listener handed to a camera session (not served): only the members this code calls.
package unnamed;

public interface DeviceObserver {
}
