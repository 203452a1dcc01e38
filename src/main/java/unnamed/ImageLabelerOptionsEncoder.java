/*
 * Encoder singleton whose static block passes the field names maxLabels, confidenceThreshold and
 * customLocalModelOptions with tags 1 to 3 through CodeUtils helpers, discarding the result.
 * encode writes nothing: a null value throws NullPointerException and any other value throws
 * ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ImageLabelerOptionsEncoder implements ObjectEncoder {
   public static final ImageLabelerOptionsEncoder INSTANCE = new ImageLabelerOptionsEncoder();

   static {
      CodeUtils.tagLastLabelerField(3, CodeUtils.tagLabelerField(2,
            CodeUtils.tagLabelerField(1, FieldDescriptor.builder("maxLabels"), "confidenceThreshold"),
            "customLocalModelOptions"));
   }

   @Override
   public final void encode(Object value, Object target) {
      if (value == null) {
         ObjectEncoderContext context = (ObjectEncoderContext)target;
         throw null;
      }
      throw new ClassCastException();
   }
}
