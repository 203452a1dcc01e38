// Stand-in for a nested protobuf-lite message of the library copies in unnamed (library code, not rebuilt):
// they only name its class or hold a field of it.
package unnamed;

public final class ProtoVersionInfo {
}
