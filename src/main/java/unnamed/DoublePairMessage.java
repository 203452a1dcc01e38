/*
 * Implements a protobuf-lite style message with two double fields and a presence bit field; one
 * default instance is built and registered when the class loads. handleMethod answers the
 * runtime's numbered requests: it reads or stores the initialized flag, builds the message info,
 * or creates a new instance, a ProtoDefaultInstance over the default, or returns the default
 * itself.
 */
package unnamed;

public final class DoublePairMessage extends MessageLite implements MessageLiteOrBuilder {
    private static final DoublePairMessage defaultInstance;
    private int bitField0_;
    private double firstValue_;
    private byte memoizedIsInitialized;
    private double secondValue_;

    static {
        DoublePairMessage doublePairMessage = new DoublePairMessage();
        defaultInstance = doublePairMessage;
        MessageLite.registerDefaultInstance(DoublePairMessage.class, doublePairMessage);
    }

    public DoublePairMessage() {
        // Starts at 2, a value distinct from the 0 and 1 that handleMethod stores.
        this.memoizedIsInitialized = (byte) 2;
    }

    public static DoublePairMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object handleMethod(int i, MessageLite messageLite) {
        byte b;
        // Requests are numbered from 1: 1 reads the flag, 3 builds the info, 4 gives a new
        // instance, 5 a ProtoDefaultInstance wrapping the default, and 6 the default. Request 2 or
        // any other number stores 1 if an argument was passed and 0 if not.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        if (messageLite == null) {
                            b = 0;
                        } else {
                            b = 1;
                        }
                        this.memoizedIsInitialized = b;
                        return null;
                    }
                    return defaultInstance;
                }
                return new ProtoDefaultInstance(defaultInstance);
            }
            return new DoublePairMessage();
        }
        Object[] objArr = {"", "", ""};
        DoublePairMessage doublePairMessage = defaultInstance;
        // The info is built from the shared default instance, not from this one.
        return new MessageInfo(doublePairMessage, "", objArr);
    }

    /**
     * Returns 0.0 on the default instance, since the field keeps Java's default value there.
     */
    public final double getFirstValue() {
        return this.firstValue_;
    }

    public final double getSecondValue() {
        return this.secondValue_;
    }
}
