package unnamed;

public final class SettingsMessage extends ProtoBaseMessage implements ProtoMessageInterface {
    private static final SettingsMessage DEFAULT_INSTANCE;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        ProtoBaseMessage.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    @Override
    public final Object dynamicMethod(int i, ProtoBaseMessage protoBaseMessage) {
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new ProtoRawMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
        }
        if (index == 3) {
            return new SettingsMessage();
        }
        if (index == 4) {
            return new BaseSessionWrapper(DEFAULT_INSTANCE);
        }
        if (index != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
