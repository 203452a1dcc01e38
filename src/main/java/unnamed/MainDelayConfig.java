/*
 * Picks the DelayProvider stored in delay, once at class load: the main UI dispatcher when the
 * kotlinx.coroutines.main.delay system property parses as true, and FallbackExecutor otherwise.
 */
package unnamed;

public abstract class MainDelayConfig {
    public static final DelayProvider delay;

    static {
        int marker = CoroutineStatics.marker;
        String systemProp = null;
        try {
            // A SecurityException leaves the property unread, which counts as unset and so selects
            // the fallback.
            systemProp = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
        }
        // The main dispatcher is used only when the property is set to true.
        DelayProvider selected;
        if (systemProp != null ? !Boolean.parseBoolean(systemProp) : true) {
            selected = FallbackExecutor.INSTANCE;
        } else {
            BackgroundDispatcher defaultDispatcher = DispatcherDefaults.DEFAULT;
            UiDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
            selected = mainDispatcher;
            UiDispatcher immediate = mainDispatcher.immediate;
            // The fallback is also used when the holder has no main dispatcher.
            if (selected == null) {
                selected = FallbackExecutor.INSTANCE;
            }
        }
        delay = selected;
    }
}
