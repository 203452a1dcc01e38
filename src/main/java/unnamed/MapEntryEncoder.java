/*
 * Firebase ObjectEncoder whose behaviour depends on an int type. Even types 0, 2 and 4 write a
 * Map.Entry as a key field and then a value field, each type using its own descriptor pair. Types
 * 1, 3 and any other value throw an EncodingException reporting that no encoder exists.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    public static final MapEntryEncoder ENTRY = new MapEntryEncoder(0);
    /**
     * Only types 0 and 1 have shared instances here; other types are reached through the public
     * constructor.
     */
    public static final MapEntryEncoder UNSUPPORTED = new MapEntryEncoder(1);
    public final int type;

    public MapEntryEncoder(int type) {
        this.type = type;
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object target) throws IOException {
        switch (this.type) {
            case 0: {
                Map.Entry entry = (Map.Entry) value;
                ObjectEncoderContext context = (ObjectEncoderContext) target;
                // The key is added before the value. A value that is not a Map.Entry fails the
                // cast with ClassCastException.
                context.add(KeyValueFields.KEY, entry.getKey());
                context.add(KeyValueFields.VALUE, entry.getValue());
                return;
            }
            case 1: {
                ObjectEncoderContext context = (ObjectEncoderContext) target;
                // The message names the value's canonical class, such as "Couldn't find encoder
                // for type java.lang.String". Anonymous classes have no canonical name, so
                // String.valueOf gives "null". A null value throws NullPointerException before the
                // message is built.
                throw new EncodingException("Couldn't find encoder for type "
                        .concat(String.valueOf(value.getClass().getCanonicalName())));
            }
            case 2: {
                Map.Entry entry = (Map.Entry) value;
                ObjectEncoderContext context = (ObjectEncoderContext) target;
                context.add(PairFields.KEY, entry.getKey());
                context.add(PairFields.VALUE, entry.getValue());
                return;
            }
            case 3: {
                ObjectEncoderContext context = (ObjectEncoderContext) target;
                throw new EncodingException("Couldn't find encoder for type "
                        .concat(String.valueOf(value.getClass().getCanonicalName())));
            }
            case 4: {
                Map.Entry entry = (Map.Entry) value;
                ObjectEncoderContext context = (ObjectEncoderContext) target;
                context.add(MapFields.KEY, entry.getKey());
                context.add(MapFields.VALUE, entry.getValue());
                return;
            }
            default: {
                ObjectEncoderContext context = (ObjectEncoderContext) target;
                throw new EncodingException("Couldn't find encoder for type "
                        .concat(String.valueOf(value.getClass().getCanonicalName())));
            }
        }
    }
}
