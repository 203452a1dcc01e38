// Stand-in for DataStore's internal file-change listener type (library code, not rebuilt): only the member
// the library copies in unnamed call.
package unnamed;

public interface UnaryCallback {
    void invoke(String path);
}
