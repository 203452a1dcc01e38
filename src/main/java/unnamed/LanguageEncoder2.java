/*
 * Firebase ObjectEncoder exposed as a shared INSTANCE. Its static initializer hands descriptors
 * through CodeUtils helpers when the class loads.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LanguageEncoder2 implements ObjectEncoder {
   public static final LanguageEncoder2 INSTANCE = new LanguageEncoder2();

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      // The builder for "confidence" is tagged 1 and then chained to "languageCode", which the
      // outer helper finishes with tag 2.
      CodeUtils.finishWithTag(2, CodeUtils.tagThenNextField(1, FieldDescriptor.builder("confidence"), "languageCode"));
   }
}
