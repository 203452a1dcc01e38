/*
 * Singleton Firebase ObjectEncoder. Its static initializer builds a result field descriptor tagged
 * 1, passes it with "ok" and tag 2 through EncoderFields, and keeps nothing.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ResultEncoder implements ObjectEncoder {

  public static final ResultEncoder INSTANCE = new ResultEncoder();

  static {
    EncoderFields.buildTagged(2, EncoderFields.buildTaggedThen(1, FieldDescriptor.builder("result"), "ok"));
  }

  @Override
  public final void encode(Object value, Object encoderContext) {
    if (value == null) {
      ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
      throw null;
    }
    throw new ClassCastException();
  }
}
