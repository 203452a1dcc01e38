/*
 * Protocol-buffer-lite style message with settings, a title, a subtitle, a description and four
 * list fields. dynamicMethod answers numbered requests from ProtoBaseMessage, and the getters read
 * the private fields. A single default instance is created and registered when the class
 * initializes.
 */
package unnamed;

/** @noinspection ALL*/
public final class ProtoMessage6 extends ProtoBaseMessage implements ProtoMessageInterface
{
    @Override
    public final Object dynamicMethod(int methodToInvoke, ProtoBaseMessage arg) {
        // The switch uses methodToInvoke - 1. Request 1 reads memoizedIsInitialized, 3 returns the
        // field-layout info, 4 a fresh instance, 5 a BaseSessionWrapper over the default instance,
        // and 6 the default instance. Request 2, or any other number, stores 1 in
        // memoizedIsInitialized when arg is non-null and 0 otherwise, then returns null.
        switch(methodToInvoke - 1) {
            default:
                byte b;
                if(arg == null) {
                    b = 0;
                }
                else {
                    b = 1;
                }

                this.memoizedIsInitialized = b;
                return null;
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                // The object table names ProtoFieldA, ProtoFieldB and ProtoFieldC among its
                // entries.
                return new ProtoRawMessageInfo(ProtoMessage6.getDefaultInstance(), "", new Object[]{"", "", "", "", "", ProtoFieldA.class, "", ProtoFieldB.class, "", "", ProtoFieldC.class, ""});
            case 3:
                ProtoMessage6 protoBaseMessage = new ProtoMessage6();
                return protoBaseMessage;
            case 4:
                return new BaseSessionWrapper(ProtoMessage6.getDefaultInstance());
            case 5:
                return ProtoMessage6.DEFAULT_INSTANCE;
        }
    }

    public static ProtoMessage6 getDefaultInstance() {
        return ProtoMessage6.DEFAULT_INSTANCE;
    }

    public final ProtoSettings getSettings() {
        ProtoSettings settings0 = this.settings;
        // An unset settings field reads as ProtoSettings' default instance rather than null.
        return settings0 == null ? ProtoSettings.getDefaultInstance() : settings0;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final ProtoList getListD() {
        return this.listD;
    }

    public final ProtoList getListB() {
        return this.listB;
    }

    public final ProtoList getListA() {
        return this.listA;
    }

    public final ProtoList getListC() {
        return this.listC;
    }

    static {
        ProtoMessage6 protoBaseMessage = new ProtoMessage6();
        DEFAULT_INSTANCE = protoBaseMessage;
        ProtoBaseMessage.registerDefaultInstance(ProtoMessage6.class, protoBaseMessage);
    }

    /**
     * Starts at 2, and dynamicMethod replaces it with 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private int bitField;
    private ProtoSettings settings;
    private String title = "";
    private String subtitle = "";
    private ProtoList listA = ProtoArrayList.EMPTY_LIST;
    /**
     * listA through listD all start as the same ProtoArrayList.EMPTY_LIST instance, because each
     * initializer copies the field before it.
     */
    private ProtoList listB = listA;
    private ProtoList listC = listB;
    private ProtoList listD = listC;
    private String description = "";
    private static final ProtoMessage6 DEFAULT_INSTANCE;
}
