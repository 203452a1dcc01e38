/*
 * Annotation holding a required version and an integer encoding policy, default DEFAULT.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public @interface DefaultedOption {
  Protobuf.IntEncoding policy() default Protobuf.IntEncoding.DEFAULT;
  int version();
}
