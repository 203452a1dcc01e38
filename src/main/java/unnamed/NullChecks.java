/*
 * Forwards Kotlin's equality and null checks so Java code can call them through a single class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stands for kotlin.jvm.internal.Intrinsics: areEqual, checkNotNull, checkNotNullParameter and
 * throwUninitializedPropertyAccessException.
 */
public final class NullChecks {

    /**
     * True when both are null, or when first.equals(second); false when only one is null.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Throws NullPointerException when value is null.
     */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Throws when value is null, with paramName in the message.
     */
    public static void checkNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Always throws UninitializedPropertyAccessException naming the property; it never returns
     * normally.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
