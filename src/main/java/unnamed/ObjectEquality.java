/*
 * Forwards Kotlin's null-safe equality for Java callers.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** kotlin.jvm.internal.Intrinsics.areEqual under an invented name. */
public final class ObjectEquality {

    /**
     * True for two nulls; false when only one is null.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
