// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: the builder a message hands out for its
// default instance (dynamicMethod NEW_BUILDER); only the members this code uses.
package unnamed;

public abstract class AbstractJobHolder {
    protected final GeneratedMessageBase source;

    protected AbstractJobHolder(GeneratedMessageBase defaultInstance) {
        this.source = defaultInstance;
    }
}
