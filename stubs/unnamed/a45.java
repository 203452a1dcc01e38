// Stand-in for protobuf-lite's AbstractMessageLite: only b(schema), its serialized size.
package unnamed;

public abstract class a45 {
    public abstract int b(o65 schema);
}
