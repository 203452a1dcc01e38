/*
 * Runs CodeUtils.buildWithTag with tag 1 on a field descriptor named languageCode when the class
 * loads, discarding the result; encode always throws, NullPointerException for null and
 * ClassCastException otherwise.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LanguageCodeEncoder implements ObjectEncoder {
  public static final LanguageCodeEncoder INSTANCE = new LanguageCodeEncoder();

  static {
    CodeUtils.buildWithTag(1, FieldDescriptor.builder("languageCode"));
  }

  @Override
  public final void encode(Object o, Object o2) {
    if (o == null) {
      ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
      throw null;
    }
    throw new ClassCastException();
  }
}
