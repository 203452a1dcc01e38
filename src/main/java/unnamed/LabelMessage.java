/*
 * Protobuf-lite style message holding two strings, label and value, both empty by default. One
 * default instance is built and registered with ProtoBaseMessage when the class loads, and
 * dynamicMethod serves it along with the other per-message answers.
 */
package unnamed;

public final class LabelMessage extends ProtoBaseMessage implements ProtoMessageInterface {
    private static final LabelMessage DEFAULT_INSTANCE;
    private int bitField0;
    private byte memoizedIsInitialized = 2;
    private String label = "";
    private String value = "";

    static {
        LabelMessage labelMessage = new LabelMessage();
        DEFAULT_INSTANCE = labelMessage;
        ProtoBaseMessage.registerDefaultInstance(LabelMessage.class, labelMessage);
    }

    public static LabelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, ProtoBaseMessage arg) {
        // Cases are offset by one, so method 4 reaches case 3 and returns a new instance, and
        // method 6 reaches case 5 and returns the default.
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2: {
                Object[] infoArgs = {"", "", ""};
                LabelMessage info = DEFAULT_INSTANCE;
                return new ProtoRawMessageInfo(info, "", infoArgs);
            }
            case 3:
                return new LabelMessage();
            case 4:
                return new ProtoDefaultValue(7, DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Method 2, which has no case of its own, lands here and stores 1 for a non-null
                // arg or 0 for a null one.
                this.memoizedIsInitialized = arg == null ? (byte) 0 : 1;
                return null;
        }
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getValue() {
        return this.value;
    }
}
