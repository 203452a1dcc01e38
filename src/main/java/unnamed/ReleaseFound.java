package unnamed;

/** A newer GitHub release with an APK asset. */
public final class ReleaseFound implements ReleaseCheckResult {
    public final UpdateInfo release;

    public ReleaseFound(UpdateInfo release) {
        this.release = release;
    }
}
