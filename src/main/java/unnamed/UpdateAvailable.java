package unnamed;

/** The update check found a newer release. */
public final class UpdateAvailable implements UpdateResult {
    public final UpdateInfo info;

    public UpdateAvailable(UpdateInfo info) {
        this.info = info;
    }
}
