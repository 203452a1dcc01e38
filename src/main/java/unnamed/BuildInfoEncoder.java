/*
 * ObjectEncoder singleton whose static block chains CodeUtils descriptor calls for name, type,
 * version and featureLevel with numbers 1 to 4. encode never writes a field.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BuildInfoEncoder implements ObjectEncoder {
   public static final BuildInfoEncoder INSTANCE = new BuildInfoEncoder();

   static {
      CodeUtils.withFieldRoot(4, CodeUtils.withField(3,
              CodeUtils.withField(2, CodeUtils.withField(1, FieldDescriptor.builder("name"), "type"), "version"),
              "featureLevel"));
   }

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
         // throw null raises NullPointerException; any non-null value gets ClassCastException
         // instead.
         throw null;
      } else {
         throw new ClassCastException();
      }
   }
}
