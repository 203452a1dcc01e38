/*
 * Encoder singleton whose static block passes the field names numSamples, errorCode and
 * metricResults with tags 1 to 3 through CodeUtils helpers and discards the result. encode writes
 * nothing: a null value throws NullPointerException and any other value throws ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class EvaluationResultEncoder implements ObjectEncoder {
   public static final EvaluationResultEncoder INSTANCE = new EvaluationResultEncoder();

   static {
      CodeUtils.tagLastMetricsField(3, CodeUtils.tagMetricsField(2,
            CodeUtils.tagMetricsField(1, FieldDescriptor.builder("numSamples"), "errorCode"), "metricResults"));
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
