/*
 * An abstract ProtoMessage base that is also its own OrBuilder and gives subclasses a protected
 * ProxyDelegate field.
 */
package unnamed;

public abstract class ProxyBase extends ProtoMessage implements ProtoMessageOrBuilder {
    protected ProxyDelegate bridge;
}
