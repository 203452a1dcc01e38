/*
 * A protobuf-style message holding two ints, a result code and a result detail, each with its own
 * presence bit in bitField0_. The static setters write a field and set its bit. dynamicMethod
 * answers the runtime's numbered requests for the initialization flag, schema info, a fresh
 * message, a builder or the shared default instance.
 */
package unnamed;

public final class ResultMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final ResultMessage DEFAULT_INSTANCE = new ResultMessage();
    private int bitField0_;
    private int resultCode_;
    private int resultDetail_;
    /**
     * 2 means not yet computed; dynamicMethod's default branch stores 0 or 1 here.
     */
    private byte memoizedIsInitialized = 2;

    static {
        ProtoMessage.registerDefaultInstance(ResultMessage.class, DEFAULT_INSTANCE);
    }

    public static ResultMessageBuilder newBuilder() {
        return (ResultMessageBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static void setResultCode(ResultMessage resultMessage, int i) {
        // Bit 1 marks the result code as set; setResultDetail uses bit 2.
        resultMessage.bitField0_ |= 1;
        resultMessage.resultCode_ = i;
    }

    public static void setResultDetail(ResultMessage resultMessage, int i) {
        resultMessage.bitField0_ |= 2;
        resultMessage.resultDetail_ = i;
    }

    @Override
    public final Object dynamicMethod(int i, ProtoMessage message) {
        // Requests are shifted down by one, so request 1 maps to case 0. Request 2, and any number
        // without a case, falls to default and records whether message is null.
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ResultMessage();
            case 4:
                return new ResultMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final int getResultCode() {
        return this.resultCode_;
    }

    public final int getResultDetail() {
        return this.resultDetail_;
    }
}
