package unnamed;

/** Update-check outcomes that carry no data. */
public enum UpdateStatus implements UpdateResult {
    IDLE,
    UP_TO_DATE,
    NO_APK,
    INVALID
}
