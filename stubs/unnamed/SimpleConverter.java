// Stand-in for Hutool's built-in single-type converters as the library copies in unnamed register them (library code,
// not rebuilt): only the constructor they call (which converter).
package unnamed;

public class SimpleConverter {
    public final int kind;

    public SimpleConverter(int kind) {
        this.kind = kind;
    }
}
