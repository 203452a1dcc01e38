// Stand-in for a protobuf-lite message interface that carries a label (library code, not rebuilt): only the
// member the library copies in unnamed call.
package unnamed;

public interface LabelSource {
    String label();
}
