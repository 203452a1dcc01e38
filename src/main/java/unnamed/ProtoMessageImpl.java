/*
 * A message type with one shared default instance, built and registered with ProtoMessageBase in
 * the static initializer. handleMethod answers numbered requests with fixed results built around
 * that instance.
 */
package unnamed;

public final class ProtoMessageImpl extends ProtoMessageBase implements ProtoMessageOrBuilder {
    private static final ProtoMessageImpl DEFAULT_INSTANCE;

    private ProtoList items;

    private ProtoList itemsCopy;

    static {
        ProtoMessageImpl defaultInstance = new ProtoMessageImpl();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(ProtoMessageImpl.class, defaultInstance);
    }

    public ProtoMessageImpl() {
        items = ProtoDefaults.EMPTY;
        // Both list fields start out referring to the same empty list.
        itemsCopy = items;
    }

    @Override
    public final Object handleMethod(int method, ProtoMessageBase arg) {
        // After the shift by one: 1 returns the byte 1, 3 schema info, 4 a new instance, 5 a
        // wrapper around the default, 6 the default itself; 2 and all others return null.
        switch(method - 1) {
            case 0:
                return Byte.valueOf((byte)1);
            case 2:
                Object[] objects = {"", ProtoClassRef.class, "", ProtoClassRef.class};
                return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessageImpl();
            case 4:
                return new ProtoDefaultInstance(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
