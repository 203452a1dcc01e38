// Stand-in for the protobuf-lite element message of ProtoMessage's repeated field (its schema is not in the sources): only its class is named.
package unnamed;

public final class ProtoItem extends GeneratedMessageBase {
}
