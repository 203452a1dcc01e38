// Stand-in for kotlinx.coroutines' scheduler settings: the core pool size of the default dispatcher.
package unnamed;

public final class DispatcherSettings {
    public static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    private DispatcherSettings() {
    }
}
