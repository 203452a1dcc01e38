package unnamed;

/** Outcome of an update check: an UpdateStatus, UpdateAvailable or UpdateError. */
public interface UpdateResult {
}
