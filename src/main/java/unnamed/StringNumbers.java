/*
 * Parses base-10 text to a Long, giving null for empty, malformed or overflowing input.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.toLongOrNull. */
public final class StringNumbers {

    /** kotlin.text.toLongOrNull(String). */
    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
