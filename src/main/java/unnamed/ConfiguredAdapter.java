/*
 * Builder for the ProtoMessage whose default instance it is given, adding no behavior of its own.
 */
package unnamed;

public final class ConfiguredAdapter extends ProtoMessageBuilder implements ProtoMessageOrBuilder {

    public ConfiguredAdapter(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
