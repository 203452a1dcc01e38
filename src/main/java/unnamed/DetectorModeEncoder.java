/*
 * A single shared Firebase ObjectEncoder. Class loading feeds the field names detectorMode,
 * streamModeSmoothingRatio and rawSizeMaskEnabled, with the numbers 1 to 3, into CodeUtils builder
 * calls whose results are not kept.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class DetectorModeEncoder implements ObjectEncoder {

  public static final DetectorModeEncoder INSTANCE = new DetectorModeEncoder();

  static {
    CodeUtils.propertyAndBuild(3, CodeUtils.propertyAndNext(2, CodeUtils.propertyAndNext(1, FieldDescriptor.builder("detectorMode"), "streamModeSmoothingRatio"), "rawSizeMaskEnabled"));
  }

  // No value can be encoded: null fails, anything else has the wrong type.
  @Override
  public final void encode(Object value, Object ctx) {
    if (value == null) {
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      // Throwing null raises a NullPointerException.
      throw null;
    }
    throw new ClassCastException();
  }
}
