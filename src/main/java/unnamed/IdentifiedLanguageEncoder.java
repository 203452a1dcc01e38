/*
 * Singleton Firebase ObjectEncoder. Its static initializer builds a field descriptor named
 * identifiedLanguage with tag 1 through EncoderFields, and the built descriptor is not kept.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class IdentifiedLanguageEncoder implements ObjectEncoder {

  public static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();

  static {
    EncoderFields.buildTaggedField(1, FieldDescriptor.builder("identifiedLanguage"));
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
