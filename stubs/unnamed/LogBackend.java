// Stand-in for the logging backend base of the library's logger copies (library code, not rebuilt): a
// named backend.
package unnamed;

public abstract class LogBackend {
    public final Object name;

    public LogBackend(String name) {
        this.name = name;
    }
}
