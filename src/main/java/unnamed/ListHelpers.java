/*
 * Static passthroughs to kotlin.collections: newBuilder and build are the two halves of buildList,
 * a mutable builder then the finished list, and throwIndexOverflow raises Kotlin's index overflow
 * error.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections' list-builder helpers (buildList's createListBuilder/build, throwIndexOverflow) under an invented name. */
public final class ListHelpers {
    private ListHelpers() {
    }

    public static <E> List<E> newBuilder() {
        return CollectionsKt.createListBuilder();
    }

    public static <E> List<E> build(List<E> builder) {
        return CollectionsKt.build(builder);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
