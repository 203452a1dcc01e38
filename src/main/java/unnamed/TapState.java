package unnamed;

/** The last touch on a browser tab: the tab's id and its time (elapsedRealtime), written together under LOCK. */
public final class TapState {
    public static final Object LOCK = new Object();
    public static String lastTag;
    public static long lastTime;
}
