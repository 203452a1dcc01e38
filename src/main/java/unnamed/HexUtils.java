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

    /** kotlin.collections.toCollection(Array, destination). */
    public static <T, C extends Collection<? super T>> C copyInto(T[] array, C destination) {
        return ArraysKt.toCollection(array, destination);
    }
}
