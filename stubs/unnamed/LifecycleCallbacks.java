// Stand-in for the library's lifecycle callback interface its observer adapter forwards to
// (library code, not rebuilt): only the members the library copies in unnamed call.
package unnamed;

public interface LifecycleCallbacks {
    void onDestroyed(NullableValue owner);

    void onStarted(NullableValue owner);

    void onStopped(NullableValue owner);
}
