// Stand-in for protobuf-lite enum verifiers of the library copies in unnamed (library code, not rebuilt):
// the messages only put them into their schema info, which nothing here reads.
package unnamed;

public final class ProtoFieldCatalog {
    public static final ProtoFieldCatalog verifier = new ProtoFieldCatalog();
}
