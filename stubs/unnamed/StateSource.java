// Stand-in for the library state holder LruMemoryCache stands in for: the options snapshot it hands out and the state-change hook.
package unnamed;

public interface StateSource {
    OptionsSnapshot getState();

    void onStateChanged(int nManagerId);
}
