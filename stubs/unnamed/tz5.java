// Stand-in for protobuf-lite's internal Utf8.UnpairedSurrogateException under its shrunk name (library code, not rebuilt): only the
// members the library copies in unnamed use.
package unnamed;

public final class tz5 extends IllegalArgumentException {
    public tz5(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
