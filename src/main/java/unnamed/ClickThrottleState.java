package unnamed;

/**
 * The age-gate click request waiting to be fired as a new tab: the tab that asked, when it asked,
 * and when a tab was last opened this way (guarded by LOCK).
 */
public final class ClickThrottleState {
    public static final Object LOCK = new Object();
    public static String pendingId;
    public static long pendingTime;
    public static long lastFireTime;

    private ClickThrottleState() {
    }
}
