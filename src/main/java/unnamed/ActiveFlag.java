package unnamed;

/** Says whether a feature is on. */
public interface ActiveFlag {
    boolean isEnabled();
}
