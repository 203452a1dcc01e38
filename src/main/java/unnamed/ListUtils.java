package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections' listOf functions under the name the decompiled code uses. */
public final class ListUtils {

    private ListUtils() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> singletonList(T element) {
        return CollectionsKt.listOf(element);
    }
}
