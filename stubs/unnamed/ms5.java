// Stand-in for protobuf-lite's internal MessageLiteOrBuilder under its shrunk name (library code, not rebuilt): only the
// members the library copies in unnamed use.
package unnamed;

public interface ms5 {
}
