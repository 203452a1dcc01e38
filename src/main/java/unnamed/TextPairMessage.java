/*
 * Message type holding two string fields, label and description, both starting empty. A shared
 * default instance is registered with the base class when the class loads. dynamicMethod answers
 * the base class's numbered requests for instances, metadata and a parser.
 */
package unnamed;

public final class TextPairMessage
extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    /**
     * This field is declared before the static block, so the instance already exists when
     * registration runs.
     */
    private static final TextPairMessage DEFAULT_INSTANCE = new TextPairMessage();
    private int bitField0;
    private String label_ = "";
    private String description_ = "";

    static {
        GeneratedMessageBase.registerDefaultInstance(TextPairMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int n) {
        switch (n) {
            case 1: {
                return (byte)1;
            }
            case 3: {
                Object[] objectArray = new Object[]{"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objectArray);
            }
            case 4: {
                return new TextPairMessage();
            }
            case 5: {
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            }
            case 6: {
                return DEFAULT_INSTANCE;
            }
            case 7: {
                // Double-checked locking: the volatile PARSER is read outside the lock and again
                // inside it, so concurrent first calls create only one InstanceParser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (TextPairMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }

    public final String getLabel() {
        return this.label_;
    }

    public final String getDescription() {
        return this.description_;
    }
}
