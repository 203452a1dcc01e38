// Stand-in for the field descriptors of a Firebase encoder's map entry (library code, not rebuilt): only
// the members the library copies in unnamed read; key has tag 1, value tag 2.
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;

public final class PairFields {
    public static final FieldDescriptor KEY = CodeUtils.tagField(1, FieldDescriptor.builder("key"));
    public static final FieldDescriptor VALUE = CodeUtils.tagField(2, FieldDescriptor.builder("value"));
}
