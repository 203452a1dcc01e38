package unnamed;

public final class SettingsProto extends ProtoBaseMessage implements ProtoMessageInterface {
    private static final SettingsProto DEFAULT_INSTANCE;
    private int statusFlags;
    private int version;
    private ProtoVersionInfo settings;
    private ProtoUsageInfo usage;
    private ProtoMetadataInfo metadata;

    static {
        SettingsProto settingsProto = new SettingsProto();
        DEFAULT_INSTANCE = settingsProto;
        registerDefault(SettingsProto.class, settingsProto);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoBaseMessage defaultInstanceBasedOnType) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", ProtoFieldCatalog.verifier, "", "", ""};
                SettingsProto settingsProto = DEFAULT_INSTANCE;
                return new ProtoRawMessageInfo(settingsProto, "", objArr);
            case 3:
                return new SettingsProto();
            case 4:
                return new ProtoDefaultValue(15, DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
