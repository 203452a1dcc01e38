/*
 * Lite-style message with a name, a list of entries and an int field. dynamicMethod answers the
 * base class's numbered requests with an initialization flag, schema info, a new instance, a
 * builder or the shared default instance.
 */
package unnamed;

public final class ProtoMessage4 extends ProtoMessageBase implements ProtoMessageMarker {
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    private String name = "";
    private ProtoList entries = ProtoDefaults.EMPTY;
    private int bits;

    @Override
    public final Object dynamicMethod(int i, ProtoMessageBase obj) {
        // Cases are offset by one: i = 1 returns 1, i = 4 a fresh instance and i = 6 the default
        // instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoEntry.class});
            case 3:
                return new ProtoMessage4();
            case 4:
                return new ProtoBuilder(22, DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Built and registered once at class load, so the base class can find the default instance
        // by class.
        ProtoMessage4 defaultInstance = new ProtoMessage4();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(ProtoMessage4.class, defaultInstance);
    }
}
