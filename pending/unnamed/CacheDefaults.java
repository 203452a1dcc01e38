package unnamed;

public abstract class CacheDefaults {

    public static final TaskDispatcher DISPATCHER = TaskDispatcher.DEFAULT;

    static {
        // Reads POOL_SIZE so that DispatcherSettings is initialized together with this class.
        int i = DispatcherSettings.POOL_SIZE;
    }
}
