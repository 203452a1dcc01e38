// Stand-in for an obfuscated ML Kit/Firebase telemetry class (named as the copied code names it).
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;

public final class qj5 {
    public static final ObjectEncoder<Object> a = (value, context) -> { };
}
