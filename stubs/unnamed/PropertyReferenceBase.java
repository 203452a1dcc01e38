// Stand-in for kotlin stdlib's property-reference base as the library copies in unnamed use it (library code,
// not rebuilt): only the members they call; as in the stdlib without kotlin-reflect, the getter is not available.
package unnamed;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.PropertyReference1;

public abstract class PropertyReferenceBase extends PropertyReference1 {
    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    public void requireGetter() {
        throw new KotlinReflectionNotSupportedError();
    }
}
