package unnamed;

import java.util.Collection;
import java.util.Set;

import kotlin.collections.ArraysKt;

/** kotlin.collections array functions (ArraysKt) under an invented name. */
public final class HexUtils {

    /** kotlin.collections.toSet(Array). */
    public static <T> Set<T> toSet(T[] array) {
        return ArraysKt.toSet(array);
    }

    /**
     * joinToString$default(Array): bit 1 of mask selects the default separator (", "), bit 32 no
     * transform; prefix, postfix, limit and truncated keep their defaults.
     */
    public static <T> String joinToString(T[] array, CharSequence separator,
            kotlin.jvm.functions.Function1<? super T, ? extends CharSequence> transform, int mask) {
        return ArraysKt.joinToString(array, (mask & 1) != 0 ? ", " : separator, "", "", -1, "...",
                (mask & 32) != 0 ? null : transform);
    }

    /**
     * joinToString$default(ByteArray): bits 1 and 2 of mask select the default separator (", ")
     * and prefix; a null prefix is empty; postfix, limit, truncated and transform keep their
     * defaults.
     */
    public static String joinBytes(byte[] array, CharSequence separator, CharSequence prefix, int mask) {
        return ArraysKt.joinToString(array, (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 || prefix == null ? "" : prefix, "", -1, "...", null);
    }

    /**
     * joinToString$default(ByteArray) with a transform: bits 2, 4, 8 and 16 of mask select the
     * default prefix, postfix, limit and truncated.
     */
    public static String encode(byte[] array, CharSequence separator,
            kotlin.jvm.functions.Function1<? super Byte, ? extends CharSequence> transform, int mask) {
        return ArraysKt.joinToString(array, separator, "", "", -1, "...", transform);
    }

    /** kotlin.collections.toCollection(Array, destination). */
    public static <T, C extends Collection<? super T>> C copyInto(T[] array, C destination) {
        return ArraysKt.toCollection(array, destination);
    }
}
