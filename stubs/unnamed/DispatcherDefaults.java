// Stand-in for kotlinx.coroutines' Dispatchers.Default holder (library code, not rebuilt): only the member the
// library copies in unnamed read.
package unnamed;

public final class DispatcherDefaults {
    public static final BackgroundDispatcher DEFAULT = new BackgroundDispatcher();
}
