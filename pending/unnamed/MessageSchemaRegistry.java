/*
 * Caches one WireSchema per message class in a process-wide concurrent map and builds missing ones
 * from layout info returned by the delegate in schemaFactory. Classes that extend LiteMessage get
 * the lite instance, list, unknown-field, extension and map helpers, and other classes get the
 * full ones. A set bit 2 in the layout flags yields a MessageSetLayout instead of a FieldLayout.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * MessageSchemaRegistry.
 *
 */
public final class MessageSchemaRegistry {
  public static final MessageSchemaRegistry instance = new MessageSchemaRegistry();

  public final ConcurrentHashMap schemas = new ConcurrentHashMap<>();

  public final DelegateHolder schemaFactory = new DelegateHolder(1);

  /**
   * Gets the schema for the specified message type.
   */
  public final WireSchema schemaFor(Class messageType) {
    NullChecks.checkNotNull(messageType, "messageType");
    WireSchema schema = (WireSchema) this.schemas.get(messageType);
    // Two threads can miss at once and each build a schema; putIfAbsent keeps whichever was stored
    // first, both callers return that one, and the other is discarded.
    if (schema == null) {
      WireSchema newSchema = createSchema(messageType);
      // A null schema is returned without being cached, so a later call for the same class builds
      // again.
      if (newSchema == null) {
        return null;
      }
      schema = (WireSchema) this.schemas.putIfAbsent(messageType, newSchema);
      if (schema == null) {
        schema = newSchema;
      }
    }
    return schema;
  }

  private WireSchema createSchema(Class messageType) {
    if (!LiteMessage.class.isAssignableFrom(messageType)) {
      Class base = SchemaSupport.fullMessageClass;
      // Non-lite classes must extend the full message base class; when
      // SchemaSupport.fullMessageClass is null the check is skipped.
      if (base != null && !base.isAssignableFrom(messageType)) {
        ExceptionThrower.rejectArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
        return null;
      }
    }
    // The delegate in schemaFactory must be a LayoutInfoSource, or this cast throws
    // ClassCastException.
    MessageLayoutInfo messageInfo = ((LayoutInfoSource) this.schemaFactory.delegate).infoFor(messageType);
    int n = messageInfo.flags;
    // Example: flags 3 has the 2 bit set and takes this branch, while flags 1 does not.
    if ((2 & n) == 2) {
      if (LiteMessage.class.isAssignableFrom(messageType)) {
        UnknownFieldAdapter t = SchemaSupport.liteUnknownFields;
        ExtensionAdapter runtime = ExtensionSupport.lite;
        MessageBase prototype = messageInfo.prototype;
        return new MessageSetLayout(t, runtime, prototype);
      }
      UnknownFieldAdapter t2 = SchemaSupport.fullUnknownFields;
      ExtensionAdapter runtime2 = ExtensionSupport.full;
      if (runtime2 == null) {
        ExceptionThrower.failState("Protobuf runtime is not correctly loaded.");
        return null;
      }
      MessageBase prototype = messageInfo.prototype;
      return new MessageSetLayout(t2, runtime2, prototype);
    }
    if (LiteMessage.class.isAssignableFrom(messageType)) {
      InstanceFactory a = InstanceFactories.lite;
      ListFieldAccessor b = ListFieldAccessors.lite;
      UnknownFieldAdapter t = SchemaSupport.liteUnknownFields;
      // When the kind's ordinal code is 1 the layout gets no extension adapter; any other code
      // passes the lite extension support.
      if (HashSequence.ordinalCode(messageInfo.kind()) != 1) {
        ExtensionAdapter runtime = ExtensionSupport.lite;
        return FieldLayout.create(messageInfo, a, b, t, runtime, MapFieldAccessors.lite);
      }
      ExtensionAdapter runtime = null;
      return FieldLayout.create(messageInfo, a, b, t, runtime, MapFieldAccessors.lite);
    }
    else {
      InstanceFactory a = InstanceFactories.full;
      ListFieldAccessor b = ListFieldAccessors.full;
      UnknownFieldAdapter t = SchemaSupport.fullUnknownFields;
      if (HashSequence.ordinalCode(messageInfo.kind()) != 1) {
        ExtensionAdapter runtime = ExtensionSupport.full;
        if (runtime == null) {
          ExceptionThrower.failState("Protobuf runtime is not correctly loaded.");
          return null;
        }
        return FieldLayout.create(messageInfo, a, b, t, runtime, MapFieldAccessors.full);
      }
      return FieldLayout.create(messageInfo, a, b, t, null, MapFieldAccessors.full);
    }
  }
}
