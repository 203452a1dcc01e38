package unnamed;

/** Gives a format version number. */
public interface VersionProvider {
    int getVersion();
}
