/*
 * Two callbacks, onStart and onStop, with no arguments or results.
 */
package unnamed;

public interface LifecycleListener {
    void onStart();
    void onStop();
}
