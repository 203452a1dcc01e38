/*
 * Static forwards to Kotlin's Intrinsics: a null-safe equality test, and the throw used when a
 * lateinit property is read before it is set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Stands for kotlin.jvm.internal.Intrinsics.areEqual and throwUninitializedPropertyAccessException. */
public final class RuntimeChecks {

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Always throws an UninitializedPropertyAccessException that names the property.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
