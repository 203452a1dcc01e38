/*
 * Callback interface with three no-argument notifications: reset, start and stop.
 */
package unnamed;

public interface RangeListener {
    void onReset();
    void onStart();
    void onStop();
}
