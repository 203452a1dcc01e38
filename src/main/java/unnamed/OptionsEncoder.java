/*
 * Singleton Firebase ObjectEncoder. Its class initializer chains CodeUtils registrations: an
 * "options" descriptor builder with 1 and the name "errorCode", then a further field with 2.
 * encode never returns normally.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class OptionsEncoder implements ObjectEncoder {
        /**
         * INSTANCE is created before the static block runs, because static initializers run in
         * source order.
         */
        public static final OptionsEncoder INSTANCE = new OptionsEncoder();

        static {
            CodeUtils.registerNextField(2, CodeUtils.registerFieldNamed(1, FieldDescriptor.builder("options"), "errorCode"));
        }

        @Override
        public final void encode(Object obj, Object objectEncoderContext) {
            // Non-null values are always rejected; null fails after the context cast.
            if (obj == null) {
                ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
                throw null;
            }
            throw new ClassCastException();
        }
    }
