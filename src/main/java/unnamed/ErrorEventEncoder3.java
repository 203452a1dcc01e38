/*
 * When the class loads, runs CodeUtils builders over field descriptors named errorCode and
 * durationMs and keeps no result; encode throws in both branches, NullPointerException for a null
 * object and ClassCastException otherwise.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorEventEncoder3 implements ObjectEncoder {

  public static final ErrorEventEncoder3 INSTANCE = new ErrorEventEncoder3();

  static {
    CodeUtils.buildWithTag(2, CodeUtils.buildWithTagThen(1, FieldDescriptor.builder("errorCode"), "durationMs"));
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
