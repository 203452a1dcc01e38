/*
 * A protobuf-lite style message with two string fields and a bitfield. Its shared default instance
 * is registered with ProtoBaseMessage when the class loads. dispatch answers the runtime's
 * numbered requests.
 */
package unnamed;

public final class GeneratedMessage extends ProtoBaseMessage implements ProtoMessageInterface {
   private static final GeneratedMessage DEFAULT_INSTANCE = new GeneratedMessage();
   private int bitField;
   private String firstText = "";
   private String secondText = "";

   static {
      ProtoBaseMessage.registerDefaultInstance(GeneratedMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dispatch(int method, ProtoBaseMessage argument) {
      // The method code is shifted down by one. 1 returns byte 1, 3 returns message info built on
      // the default instance, 4 returns a new instance, 5 returns a BaseSessionWrapper around the
      // default, and 6 returns the default itself. 2 and unknown codes return null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] fields = new Object[]{"", "", ""};
         GeneratedMessage instance = DEFAULT_INSTANCE;
         return new ProtoRawMessageInfo(instance, "", fields);
      case 3:
         return new GeneratedMessage();
      case 4:
         return new BaseSessionWrapper(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         return null;
      }
   }
}
