package unnamed;

import kotlin.jvm.functions.Function1;

/** kotlin.collections.joinToString under an invented name; the int is the Kotlin $default mask. */
public final class IterableJoiner {

    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return CollectionUtils.joinToString(items, separator, prefix, postfix, transform, mask);
    }
}
