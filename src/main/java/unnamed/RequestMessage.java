/*
 * Message with three enum-valued fields, reached through dynamicMethod, which dispatches on an
 * operation code. A shared default instance is registered when the class loads and serves as the
 * template for the field layout, builders and the parser.
 */
package unnamed;

public final class RequestMessage extends GeneratedMessageBase {
    private static volatile MessageParser PARSER;
    private static final RequestMessage DEFAULT_INSTANCE = new RequestMessage();
    private int bitField0_;
    private int type_;
    private int firstStatus_;
    private int secondStatus_;

    static {
        GeneratedMessageBase.registerDefaultInstance(RequestMessage.class, DEFAULT_INSTANCE);
    }

    public RequestMessage() {
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are shifted down by one. Code 1 returns the initialized flag 1, 3 the field layout
        // with its enum verifiers, 4 a new message, 5 a factory seeded with the default, 6 the
        // default itself and 7 the parser. Code 2 and every unlisted code end in throw null.
        int method = i - 1;
        if (method == 0) {
            return (byte) 1;
        }
        if (method == 2) {
            Object[] objects = {"", "", EnumVerifiers.TYPE, "", EnumVerifiers.FIRST_STATUS, "", EnumVerifiers.SECOND_STATUS};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
        } else if (method == 3) {
            return new RequestMessage();
        } else {
            if (method == 4) {
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            }
            if (method == 5) {
                return DEFAULT_INSTANCE;
            }
            if (method == 6) {
                MessageParser parser = PARSER;
                // PARSER is volatile and is checked again inside the lock, so only one
                // InstanceParser is ever stored. Later calls return it without locking.
                if (parser == null) {
                    synchronized (RequestMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            throw null;
        }
    }

    public final int getTypeNumber() {
        int value = this.type_;
        // A stored value that EnumCodes.forValue maps to 0 is reported as 1.
        int number = EnumCodes.forValue(value);
        if (number != 0) {
            return number;
        }
        return 1;
    }

    public final int getFirstStatusNumber() {
        int value = this.firstStatus_;
        int number = 1;
        // Stored values 0, 1 and 2 become 1, 2 and 3. Any other value, for example 5, becomes 0
        // and is then reported as 1. getSecondStatusNumber uses the same mapping for its own
        // field.
        if (value != 0) {
            number = 2;
            if (value != 1) {
                if (value != 2) {
                    number = 0;
                } else {
                    number = 3;
                }
            }
        }
        return number == 0 ? 1 : number;
    }

    public final int getSecondStatusNumber() {
        int value = this.secondStatus_;
        int number = 1;
        if (value != 0) {
            number = 2;
            if (value != 1) {
                if (value != 2) {
                    number = 0;
                } else {
                    number = 3;
                }
            }
        }
        return number == 0 ? 1 : number;
    }
}
