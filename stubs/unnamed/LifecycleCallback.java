// Stand-in for the library's lifecycle-bound component interface (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public interface LifecycleCallback {
    void start();

    void stop();

    void onDestroy(NullableValue owner);
}
