/*
 * Singleton Firebase object encoder whose static initializer builds the tagged field descriptors
 * through DescriptorHelpers, chaining the second name after the first.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorInfoEncoder implements ObjectEncoder {

  public static final ErrorInfoEncoder INSTANCE = new ErrorInfoEncoder();

  // Field descriptors "deviceInfos" (tag 1) and "errorInfo" (tag 2)
  static {
    DescriptorHelpers.buildTagged(2, DescriptorHelpers.buildThenNext(1, FieldDescriptor.builder("deviceInfos"), "errorInfo"));
  }

  @Override
  public final void encode(Object obj, Object context) {
    // Both branches throw: a null object ends in NullPointerException from throw null, and any
    // other ends in ClassCastException.
    if (obj == null) {
      ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
      throw null;
    }
    throw new ClassCastException();
  }
}
