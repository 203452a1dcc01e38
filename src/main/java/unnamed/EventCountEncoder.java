/*
 * Firebase ObjectEncoder exposed as a shared INSTANCE. Its static initializer chains field
 * descriptors through CodeUtils helpers when the class loads.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class EventCountEncoder implements ObjectEncoder {
   public static final EventCountEncoder INSTANCE = new EventCountEncoder();

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      // Each helper takes its tag number first. The nesting passes logEventKey, then eventCount,
      // then inferenceDurationStats, with tags 1, 2 and 3.
      CodeUtils.finishTagged(3, CodeUtils.tagThenField(2, CodeUtils.tagThenField(1, FieldDescriptor.builder("logEventKey"), "eventCount"), "inferenceDurationStats"));
   }
}
