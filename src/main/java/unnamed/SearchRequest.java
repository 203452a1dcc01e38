/*
 * Defines a generated message with an enabled flag, a keyword and an item list, where one
 * dynamicMethod answers framework queries by an operation code. A single default instance is built
 * and registered during class initialization. The parser is created lazily on first request and
 * then shared. Only getKeyword reads a field here.
 */
package unnamed;

public final class SearchRequest extends GeneratedMessageBase {
    private static final SearchRequest DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private boolean enabled_;
    private String keyword_ = "";
    private ObjectList items_ = ProtoConstants.EMPTY;

    @Override
    public final Object dynamicMethod(int operation) {
        // Codes are shifted down by one. Operation 1 returns byte 1, 3 returns the message info, 4
        // a new instance, 5 a factory, 6 the default instance and 7 the parser. Any other code, 2
        // included, reaches throw null and raises NullPointerException.
        int op = operation - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", NestedMessage.class, ""});
        }
        if (op == 3) {
            return new SearchRequest();
        }
        if (op == 4) {
            return new DefaultInstanceFactory(DEFAULT_INSTANCE);
        }
        if (op == 5) {
            return DEFAULT_INSTANCE;
        }
        if (op != 6) {
            throw null;
        }
        MessageParser messageParser = PARSER;
        if (messageParser == null) {
            // PARSER is volatile and is checked again under the class lock, so concurrent first
            // calls publish a single InstanceParser.
            synchronized (SearchRequest.class) {
                messageParser = PARSER;
                if (messageParser == null) {
                    messageParser = new InstanceParser(DEFAULT_INSTANCE);
                    PARSER = messageParser;
                }
            }
        }
        return messageParser;
    }

    public final String getKeyword() {
        return this.keyword_;
    }

    static {
        // Runs once per class load, so the instance returned by operation 6 and wrapped by the
        // factory is always this registered one.
        SearchRequest searchRequest = new SearchRequest();
        DEFAULT_INSTANCE = searchRequest;
        GeneratedMessageBase.registerDefaultInstance(SearchRequest.class, searchRequest);
    }
}
