// Stand-in for protobuf-lite's internal GeneratedMessageLite.Builder under another name (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class RuleSetMessageBuilder extends AbstractJobHolder {
    public RuleSetMessageBuilder(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
