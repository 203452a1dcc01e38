package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;

public final class LongSerializer implements ValueSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();
    /**
     * Descriptor names the Kotlin Long type so encoders treat values as primitive longs.
     */
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Long", PrimitiveKind.LONG);

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return decoder.decodeLong();
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // Accepts any Number and writes its long value.
        encoder.encodeLong(((Number) obj).longValue());
    }
}
