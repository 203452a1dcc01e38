/*
 * Encoder singleton whose static block passes the field names mode, landmark, classification,
 * prominentFaceOnly, tracking and minFaceSize with tags 1 to 6 through CodeUtils helpers and
 * discards the result. encode writes nothing: a null value throws NullPointerException, and any
 * other value throws ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class FaceDetectorOptionsEncoder implements ObjectEncoder {
   public static final FaceDetectorOptionsEncoder INSTANCE = new FaceDetectorOptionsEncoder();

   static {
      CodeUtils.tagLastFaceField(6, CodeUtils.tagFaceField(5,
            CodeUtils.tagFaceField(4,
            CodeUtils.tagFaceField(3, CodeUtils.tagFaceField(2, CodeUtils.tagFaceField(1, FieldDescriptor.builder("mode"), "landmark"), "classification"),
            "prominentFaceOnly"), "tracking"), "minFaceSize"));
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
