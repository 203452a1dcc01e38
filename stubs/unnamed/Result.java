// Stand-in for DataStore's internal State<T> (the version-stamped state of a data store; LruMemoryCache,
// PreferenceFlowMapper, ImageFileLoader case 13): only the members this code calls.
// Kotlin files of package unnamed that mean kotlin.Result import it explicitly.
package unnamed;

public abstract class Result<T> {
    public final int version;

    public Result(int version) {
        this.version = version;
    }
}
