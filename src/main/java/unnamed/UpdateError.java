package unnamed;

/** The update check failed. */
public final class UpdateError implements UpdateResult {
    public final Throwable error;

    public UpdateError(Throwable error) {
        this.error = error;
    }
}
