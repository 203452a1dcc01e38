// Stand-in for kotlinx-serialization-json's internal naming checks run before a names map is built (serialization-json is not served).
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class Validators {
    private Validators() {
    }

    /** The json instance here has no naming strategy or case-insensitive decoding to check, so nothing is rejected. */
    public static void validate(Resolver json, SerialDescriptor descriptor) {
    }
}
