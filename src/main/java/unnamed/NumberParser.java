/*
 * Forwards Kotlin's lenient number parsing to Java. Each method gives null, instead of throwing,
 * when the text is not a number or overflows the type.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Stands for kotlin.text toIntOrNull and toLongOrNull. */
public final class NumberParser {

    /** kotlin.text.toIntOrNull(String). */
    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** kotlin.text.toIntOrNull(String, radix). */
    public static Integer toIntOrNull(int radix, String text) {
        // Takes radix first but passes text first; for example, toIntOrNull(16, "ff") gives 255.
        return StringsKt.toIntOrNull(text, radix);
    }

    /** kotlin.text.toLongOrNull(String). */
    public static Long toLongOrNull(String text) {
        // Covers the long range: "3000000000" gives a Long, where toIntOrNull gives null.
        return StringsKt.toLongOrNull(text);
    }
}
