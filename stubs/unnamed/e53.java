// Stand-in for protobuf-lite's Writer interface (t45, the coded output, keeps its writer under this type): TaggedWrapper is the only writer.
package unnamed;

public interface e53 {
}
