// Stand-in for the fallback backend of the library's logger copies (library code, not rebuilt): a named
// backend used when no configuration is wanted.
package unnamed;

public class FallbackLogBackend extends LogBackend {
    public FallbackLogBackend(String name) {
        super(name);
    }
}
