package unnamed;

/** Where the music files are kept: the app's internal files or its external files directory. */
public enum StorageLocation {
    INTERNAL,
    EXTERNAL
}
