// Stand-in for Guava's internal Optional.of (Present) under another name (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public final class ResultWrapper extends Status {
    public final Object reference;

    public ResultWrapper(Object reference) {
        this.reference = reference;
    }
}
