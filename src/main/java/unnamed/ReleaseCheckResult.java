package unnamed;

/** Outcome of reading a GitHub latest-release answer: a ReleaseStatus or a ReleaseFound. */
public interface ReleaseCheckResult {
}
