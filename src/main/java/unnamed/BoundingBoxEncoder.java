/*
 * Encodes a BoundingBox into a Firebase ObjectEncoderContext as five named fields: the four edge
 * coordinates and the confidence score. Each field has a static FieldDescriptor numbered through
 * CodeUtils, and encode writes them in the order xMin, yMin, xMax, yMax, confidenceScore, which
 * follows the numbers 1 to 5.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class BoundingBoxEncoder implements ObjectEncoder {
   public static final BoundingBoxEncoder INSTANCE = new BoundingBoxEncoder();
   public static final FieldDescriptor confidenceDescriptor = CodeUtils.withFieldDescriptor(5,
           FieldDescriptor.builder("confidenceScore"));
   public static final FieldDescriptor xMaxDescriptor = CodeUtils.withFieldDescriptor(3,
           FieldDescriptor.builder("xMax"));
   public static final FieldDescriptor xMinDescriptor = CodeUtils.withFieldDescriptor(1,
           FieldDescriptor.builder("xMin"));
   public static final FieldDescriptor yMaxDescriptor = CodeUtils.withFieldDescriptor(4,
           FieldDescriptor.builder("yMax"));
   public static final FieldDescriptor yMinDescriptor = CodeUtils.withFieldDescriptor(2,
           FieldDescriptor.builder("yMin"));

   @Override
   public final void encode(Object value, Object context) throws IOException {
      // A value that isn't a BoundingBox fails here with ClassCastException, and the context must
      // likewise be an ObjectEncoderContext.
      BoundingBox box = (BoundingBox)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      // An IOException from any add call leaves encode at once, so later fields are not written.
      encoderContext.add(xMinDescriptor, box.xMin);
      encoderContext.add(yMinDescriptor, box.yMin);
      encoderContext.add(xMaxDescriptor, box.xMax);
      encoderContext.add(yMaxDescriptor, box.yMax);
      encoderContext.add(confidenceDescriptor, box.confidenceScore);
   }
}
