/*
 * Firebase ObjectEncoder exposed as one shared instance. Its static initializer starts from a
 * FieldDescriptor builder named options and passes the names eventType and errorCode with 1, 2 and
 * 3 through CodeUtils, keeping no reference to the result.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorEventEncoder4 implements ObjectEncoder {
  public static final ErrorEventEncoder4 instance = new ErrorEventEncoder4();
  
  static {
    CodeUtils.tagAndBuild(3, CodeUtils.tagAndNext(2, CodeUtils.tagAndNext(1, FieldDescriptor.builder("options"), "eventType"), "errorCode"));
  }
  
  @Override
  public final void encode(Object p0, Object p1) {
    if (p0 == null) {
      ObjectEncoderContext p1Obj = (ObjectEncoderContext)p1;
      throw null;
    } 
    throw new ClassCastException();
  }
}
