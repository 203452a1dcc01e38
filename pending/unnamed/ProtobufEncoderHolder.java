/*
 * Holds one shared Firebase ProtobufEncoder, configured with UpdateChecker.VARIANT_2 when the
 * class loads.
 */
package unnamed;

import com.google.firebase.encoders.proto.ProtobufEncoder;

/** ProtoBuf encoder */
public abstract class ProtobufEncoderHolder {

    public static final ProtobufEncoder PROTOBUF_ENCODER = ProtobufEncoder
            .builder()
            .configureWith(UpdateChecker.VARIANT_2)
            .build();
}
