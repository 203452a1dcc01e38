/*
 * Message class with a name string and a list of items. All of its metadata flows through
 * dynamicMethod, which picks one result based on an int code. A single default instance is created
 * and registered when the class loads, and the parser is built on first request.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage extends GeneratedMessageBase {
    /**
     * The field is volatile so the parser published by the locked block in dynamicMethod is fully
     * visible to threads that read it without the lock.
     */
    private static volatile MessageParser PARSER;
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int bitField;
    private String name = "";
    /**
     * Starts as the shared empty list, so getItems never returns null for a new message.
     */
    private ObjectList items = ProtoConstants.EMPTY_LIST;

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are shifted down by one. Code 1 returns the byte 1, code 3 returns the message
        // info, and codes 4 to 7 return a new instance, a factory wrapping the default instance,
        // the default instance itself and the parser. Any other code throws a
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The object array passes ProtoItem.class as the element type of the items list.
                Object[] objArr = {"", "", "", ProtoItem.class};
                ProtoMessage protoMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoMessage, "", objArr);
            case 3:
                return new ProtoMessage();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    // The parser is checked again under the class lock, so concurrent first calls
                    // create just one parser.
                    synchronized (ProtoMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    public final String getName() {
        return name;
    }

    public final List getItems() {
        return items;
    }
}
