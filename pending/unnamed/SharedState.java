package unnamed;

public final class SharedState extends StateHolder {
    public static volatile SharedState instance;
    public static final InlineDispatcher DEFAULT_FACTORY = new InlineDispatcher(0);
    public final StateStore store = new StateStore();

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully built instance.
     */
    public static SharedState getInstance() {
        if (instance != null) return instance;
        synchronized (SharedState.class) {
            if (instance == null) {
                instance = new SharedState();
            }
        }
        return instance;
    }
}
