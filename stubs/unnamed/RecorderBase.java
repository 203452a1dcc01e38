// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

/** Records values into slots of its store. */
public abstract class RecorderBase {
    public final RecorderConfig config;
    public final Object[] store = new Object[64];

    public RecorderBase(RecorderConfig config) {
        this.config = config;
    }

    public RecorderBase() {
        this(null);
    }

    public abstract void record(int slot, Payload event);
}
