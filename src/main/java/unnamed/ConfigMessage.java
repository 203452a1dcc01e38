/*
 * A protocol-buffer style message with an optional kind, name and enabled flag and a repeated list
 * of entries. One default instance is registered with the base class when the class loads. Whether
 * each optional field was set is tracked as one bit in bitField0_, which the getHas methods read.
 * The runtime reaches the schema, new instances, the default instance and a lazily built parser
 * through dynamicMethod.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageBase {
   private static volatile MessageParser PARSER;
   private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
   /**
    * Bit 1 marks kind as set, bit 2 name, and bit 4 enabled.
    */
   private int bitField0_;
   private int kind_;
   private boolean enabled_;
   private String name_ = "";
   private ObjectList entries_ = ObjectArrayList.EMPTY_LIST;

   static {
      GeneratedMessageBase.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
   }

   public final boolean getHasKind() {
      return (this.bitField0_ & 1) != 0;
   }

   public final boolean getHasName() {
      return (this.bitField0_ & 2) != 0;
   }

   public final String getName() {
      return this.name_;
   }

   public final boolean getHasEnabled() {
      return (this.bitField0_ & 4) != 0;
   }

   public final boolean getEnabled() {
      return this.enabled_;
   }

   public final ObjectList getEntries() {
      return this.entries_;
   }

   public final int getEntriesCount() {
      return this.entries_.size();
   }

   // Maps the stored kind to its number; unrecognised values map to 1.
   public final int getKindNumber() {
      // Stored values 0 to 6 become 1 to 7, so a stored 3 returns 4.
      int kind;
      switch (this.kind_) {
         case 0:
            kind = 1;
            break;
         case 1:
            kind = 2;
            break;
         case 2:
            kind = 3;
            break;
         case 3:
            kind = 4;
            break;
         case 4:
            kind = 5;
            break;
         case 5:
            kind = 6;
            break;
         case 6:
            kind = 7;
            break;
         default:
            kind = 0;
      }

      // A stored kind of 9 gets here as 0 and is reported as 1, the same as a stored 0.
      if (kind == 0) {
         return 1;
      }

      return kind;
   }

   @Override
   public final Object dynamicMethod(final int method) {
      // Operation codes arrive 1-based, so code 1 lands on case 0. Code 2 and any code above 7
      // fall through to default.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2: {
            Object[] objects = {"", "", KindVerifier.INSTANCE, "", "", ""};
            ConfigMessage defaultInstance = ConfigMessage.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", objects);
         }
         case 3:
            return new ConfigMessage();
         case 4:
            return new DefaultInstanceFactory(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6: {
            // The volatile field is read once without the lock and then checked again under the
            // class lock, so only one parser is ever stored even when threads race here.
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized(ConfigMessage.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new InstanceParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         }
         default:
            // Throwing null raises a NullPointerException for any operation code not handled
            // above.
            throw null;
      }
   }

   public static ConfigMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
