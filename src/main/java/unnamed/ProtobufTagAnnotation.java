/*
 * Hand-built implementation of the DefaultedOption annotation interface. It carries only a tag
 * number and fixes the encoding at Protobuf.IntEncoding.DEFAULT. equals accepts any
 * DefaultedOption whose version() equals the tag and whose policy() is DEFAULT, so it can match
 * other implementations too.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ProtobufTagAnnotation implements DefaultedOption {
    public final int tag;

    public ProtobufTagAnnotation(int i) {
        tag = i;
    }

    @Override
    public final Class annotationType() {
        return DefaultedOption.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultedOption)) {
            return false;
        }
        DefaultedOption other = (DefaultedOption) obj;
        // The comparison goes through the other object's accessors rather than its fields, which
        // is what allows matching implementations of other classes.
        return this.tag == other.version() && Protobuf.IntEncoding.DEFAULT.equals(other.policy());
    }

    @Override
    public final int hashCode() {
        return (Protobuf.IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e) + (this.tag ^ 0xde0d66);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + Protobuf.IntEncoding.DEFAULT + ")";
    }

    /**
     * version() returns the tag itself, so two instances with equal tags are equal.
     */
    @Override
    public final int version() {
        return this.tag;
    }

    @Override
    public final Protobuf.IntEncoding policy() {
        return Protobuf.IntEncoding.DEFAULT;
    }
}
