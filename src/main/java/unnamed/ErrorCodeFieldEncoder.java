/*
 * Singleton Firebase ObjectEncoder tied to an "errorCode" field descriptor, which its class
 * initializer registers through CodeUtils.registerFieldAlt with 1. encode never completes
 * normally.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeFieldEncoder implements ObjectEncoder {
        /**
         * Static initializers run in source order, so INSTANCE exists before the descriptor
         * registration below runs.
         */
        public static final ErrorCodeFieldEncoder INSTANCE = new ErrorCodeFieldEncoder();

        static {
            CodeUtils.registerFieldAlt(1, FieldDescriptor.builder("errorCode"));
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
