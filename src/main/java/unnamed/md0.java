package unnamed;

/** Stands for kotlin's buildList steps: c() starts a list builder, b(builder) finishes it. */
public final class md0 {

    public static <E> db2<E> c() {
        return new db2<>();
    }

    public static <E> db2<E> b(db2<E> builder) {
        return builder;
    }
}
