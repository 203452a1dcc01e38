/*
 * Each method hands its arguments unchanged to one CollectionsKt function and returns its result,
 * so methods with different names but the same target behave identically.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stands for kotlin.collections.CollectionsKt: listOf, lastIndex, createListBuilder (newBuilder,
 * builder, ...), build (also finish), toList (copyOf) and throwIndexOverflow.
 */
public final class SingletonList {

    public static <T> List<T> of(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> singletonOf(T element) {
        return CollectionsKt.listOf(element);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /**
     * Gives size minus one, so an empty list gives -1.
     */
    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static <T> List<T> copyOf(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    /**
     * The lists from this method and the four builder-style methods after it are meant to be
     * filled and then passed to build or finish, which return the finished list.
     */
    public static <T> List<T> newBuilder() {
        return CollectionsKt.createListBuilder();
    }

    public static <T> List<T> newListBuilder() {
        return CollectionsKt.createListBuilder();
    }

    public static <T> List<T> createBuilder() {
        return CollectionsKt.createListBuilder();
    }

    public static <T> List<T> builder() {
        return CollectionsKt.createListBuilder();
    }

    public static <T> List<T> newAccumulator() {
        return CollectionsKt.createListBuilder();
    }

    public static <T> List<T> build(List<T> builder) {
        return CollectionsKt.build(builder);
    }

    public static <T> List<T> finish(List<T> builder) {
        return CollectionsKt.build(builder);
    }

    /**
     * Always throws, so code after a call to it does not run.
     */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
