/*
 * Protobuf-lite message holding a name, a value, an enabled flag, and repeated items and entries.
 * dynamicMethod answers the runtime's generic requests by numeric code. The static block creates
 * one default instance and registers it for the class.
 */
package unnamed;

public final class PreferencesMessage extends MessageLite implements MessageLiteOrBuilder {
    private static final PreferencesMessage DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled;
    private ValueList entries;
    private MessageList items;
    private SubMessage unknownFields;
    private String name = "";
    private String value = "";
    private byte memoizedIsInitialized = 2;

    static {
        PreferencesMessage preferencesMessage = new PreferencesMessage();
        DEFAULT_INSTANCE = preferencesMessage;
        MessageLite.registerDefaultInstance(PreferencesMessage.class, preferencesMessage);
    }

    public PreferencesMessage() {
        MessageArrayList emptyList = MessageArrayList.EMPTY;
        this.items = emptyList;
        this.entries = ValueArrayList.EMPTY;
        // New messages start with empty lists, empty strings and enabled set to true.
        this.enabled = true;
    }

    @Override
    public final Object dynamicMethod(int i, MessageLite messageLite) {
        // Codes are handled as follows: 1 returns the cached initialization byte, 3 the message
        // info, 4 a new instance, 5 a ProtoDefaultInstance over the default, and 6 the default
        // itself. Any other code stores 0 or 1 depending on whether messageLite is null and
        // returns null.
        if (i == 1) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i == 3) {
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
        }
        if (i == 4) {
            return new PreferencesMessage();
        }
        if (i == 5) {
            return new ProtoDefaultInstance(DEFAULT_INSTANCE);
        }
        if (i != 6) {
            this.memoizedIsInitialized = messageLite == null ? (byte) 0 : (byte) 1;
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
