/*
 * A singleton ObjectEncoder whose static block registers a FieldDescriptor named
 * identifiedLanguages through CodeUtils.register with the number 1.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class IdentifiedLanguagesEncoder implements ObjectEncoder {
    public static final IdentifiedLanguagesEncoder INSTANCE = new IdentifiedLanguagesEncoder();

    static {
        // Runs after INSTANCE is constructed, because static initialisers execute in textual
        // order.
        CodeUtils.register(1, FieldDescriptor.builder("identifiedLanguages"));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if(obj == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
