package unnamed;

/** A GitHub release answer that offers no update. */
public enum ReleaseStatus implements ReleaseCheckResult {
    UP_TO_DATE,
    INVALID,
    NO_APK
}
