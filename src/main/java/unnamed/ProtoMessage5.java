/*
 * Defines a generated message type whose behaviour is reached through dynamicMethod. A static
 * initializer builds the shared default instance and registers it with GeneratedMessageBase when
 * the class is initialized, so it exists before any operation code can ask for it. The parser is
 * created lazily on first request and then shared.
 */
package unnamed;

public final class ProtoMessage5 extends GeneratedMessageBase {
    private int bitField0;
    /**
     * A new message starts with version_ set to 1 and items_ set to the shared
     * ProtoConstants.EMPTY list.
     */
    private int version_ = 1;
    private ObjectList items_ = ProtoConstants.EMPTY;
    private static final ProtoMessage5 DEFAULT_INSTANCE;

    static {
        final ProtoMessage5 message = new ProtoMessage5();
        DEFAULT_INSTANCE = message;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage5.class, DEFAULT_INSTANCE);
    }

    // Answers the generated-message operation selected by the given code.
    @Override
    public final Object dynamicMethod(final int op) {
        switch (op) {
            case 1:
                return (byte) 1;
            case 3:
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] {"", "", FieldTypes.VERIFIER, "", EventMessage.class});
            case 4:
                // Each call returns a fresh instance, unlike codes 5 and 6, which hand out the
                // shared default.
                return new ProtoMessage5();
            case 5:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // rechecked under the class lock, so concurrent first calls still create only one
                // InstanceParser.
                MessageParser result = PARSER;
                if (result == null) {
                    synchronized (ProtoMessage5.class) {
                        result = PARSER;
                        if (result == null) {
                            result = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = result;
                        }
                    }
                }
                return result;
            default:
                // Unknown codes end in a NullPointerException, because throwing null throws that.
                throw null;
        }
    }

    private static volatile MessageParser PARSER;
}
