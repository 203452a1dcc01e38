// Stand-in for protobuf-lite's GeneratedMessageLite.DefaultInstanceBasedParser: a parser bound to a message's default instance.
package unnamed;

public final class InstanceParser implements MessageParser {

    public final GeneratedMessageBase defaultInstance;

    public InstanceParser(GeneratedMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
