/*
 * Singleton Firebase ObjectEncoder for a metric value; its static block builds a field descriptor
 * named metric with two tag numbers when the class loads.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MetricEncoder implements ObjectEncoder {
   public static final MetricEncoder INSTANCE = new MetricEncoder();

   static {
      // The descriptors are built but not kept.
      CommonUtils.tagAndBuild(2, CommonUtils.tagAndNext(1, FieldDescriptor.builder("metric"), "result"));
   }

   @Override
   public final void encode(final Object value, final Object context) {
      if (value == null) {
         ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
         throw null;
      }

      throw new ClassCastException();
   }
}
