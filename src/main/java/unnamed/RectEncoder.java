/*
 * Singleton Firebase ObjectEncoder whose class initializer builds field descriptors named width,
 * height, startX and startY with tags 1 through 4; the built result is not stored.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class RectEncoder implements ObjectEncoder {
    public static final RectEncoder INSTANCE = new RectEncoder();

    static {
        CodeUtils.tagAndBuild(4, CodeUtils.tagAndNext(3, CodeUtils.tagAndNext(2, CodeUtils.tagAndNext(1, FieldDescriptor.builder("width"), "height"), "startX"), "startY"));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        // No value can be encoded: null fails with a NullPointerException, anything else with a ClassCastException.
        if (obj == null) {
            // obj2 is cast before the throw, so a context of the wrong type fails with a
            // ClassCastException first.
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
