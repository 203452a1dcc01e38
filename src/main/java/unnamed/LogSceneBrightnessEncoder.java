package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LogSceneBrightnessEncoder implements ObjectEncoder {

  public static final LogSceneBrightnessEncoder INSTANCE = new LogSceneBrightnessEncoder();

  static {
    DescriptorTags.finishTagged(2, DescriptorTags.tagged(1, FieldDescriptor.builder("latencyMs"), "logSceneBrightness"));
  }

  // No value can be encoded: null fails with a NullPointerException, anything else with a ClassCastException.
  @Override
  public final void encode(Object obj, Object obj2) {
    if (obj == null) {
      ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
      throw null;
    }
    throw new ClassCastException();
  }
}
