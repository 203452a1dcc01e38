// Stand-in for protobuf-lite's internal message builder base (library code, not rebuilt): only the members
// the library copies in unnamed call.
package unnamed;

public abstract class AdapterBase {
    public GeneratedMessageBase message;

    public AdapterBase() {
    }

    public AdapterBase(GeneratedMessageBase message) {
        this.message = message;
    }
}
