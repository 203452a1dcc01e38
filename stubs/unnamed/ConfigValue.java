// Stand-in for camera-pipe's component provider (a javax.inject.Provider of the camera config): only the member this code calls.
package unnamed;

public interface ConfigValue {
    Config get();
}
