package unnamed;

/**
 * Metric key names; the strings are identifiers, so renaming them changes the recorded key.
 */
public abstract class MetricKeys {
    public static final MetricKey pageLoadSuccessCount = new MetricKey("page_load_success_count");

    public static final MetricKey browseMs = new MetricKey("browse_ms");

    public static final MetricKey unlocked = new MetricKey("unlocked");

    public static final MetricKey clientUnlockedAtMs = new MetricKey("client_unlocked_at_ms");
}
