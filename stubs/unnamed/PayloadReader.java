// Stand-in for media3's TagPayloadReader base class (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public abstract class PayloadReader {
    public final Object output;

    public PayloadReader(Object output) {
        this.output = output;
    }
}
