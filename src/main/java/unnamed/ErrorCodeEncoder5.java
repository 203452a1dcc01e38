/*
 * A single shared Firebase ObjectEncoder. Class loading passes the field names source and
 * errorCode, with the numbers 1 and 2, to CodeUtils builder calls whose results are discarded.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeEncoder5
    implements ObjectEncoder {
  public static final ErrorCodeEncoder5 INSTANCE = new ErrorCodeEncoder5();

  static {
    CodeUtils.tagAndBuild(2, CodeUtils.tagAndNext(1, FieldDescriptor.builder("source"), "errorCode"));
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
