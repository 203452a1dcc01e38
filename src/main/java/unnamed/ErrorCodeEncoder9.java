/*
 * Firebase ObjectEncoder exposed as a shared INSTANCE. Its static initializer passes a field
 * descriptor builder named "errorCode", with tag 1, to CodeUtils.buildTagged.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeEncoder9 implements ObjectEncoder {
   /**
    * The class has no fields besides this one instance.
    */
   public static final ErrorCodeEncoder9 INSTANCE = new ErrorCodeEncoder9();

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      CodeUtils.buildTagged(1, FieldDescriptor.builder("errorCode"));
   }
}
