/*
 * Supplies a single shared Firebase ObjectEncoder for one field named optionsType; the static
 * block has EncoderRegistry build that field's descriptor with proto tag 1 when the class is first
 * loaded.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class OptionsTypeEncoder implements ObjectEncoder {
    static {
        EncoderRegistry.withProtoTag(1, FieldDescriptor.builder("optionsType"));
    }

    /**
     * The encoder keeps no per-call state, so one instance serves every caller.
     */
    public static final OptionsTypeEncoder INSTANCE = new OptionsTypeEncoder();

    @Override
    public final void encode(Object value, Object encoderContext) {
        // Only null reaches the encoding path; any other value fails the cast.
        if (value == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
