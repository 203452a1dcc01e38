/*
 * ObjectEncoder singleton whose static block chains CodeUtils descriptor calls for name, stages
 * and runMiniBenchmark with numbers 1 to 3. encode never writes a field.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BenchmarkStageEncoder implements ObjectEncoder {
   public static final BenchmarkStageEncoder INSTANCE = new BenchmarkStageEncoder();

   static {
      CodeUtils.withFieldFinal(3, CodeUtils.withNamedField(2,
              CodeUtils.withNamedField(1, FieldDescriptor.builder("name"), "stages"), "runMiniBenchmark"));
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
