/*
 * Static forwarders to kotlin.text's parse-or-null functions: each gives null instead of throwing
 * when the text is not a valid number in range.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Stands for kotlin.text toIntOrNull and toLongOrNull. */
public final class LongParser {

    /** kotlin.text.toIntOrNull(String, radix). */
    public static Integer parseIntOrNull(int radix, String text) {
        // Takes the radix first, the reverse of toIntOrNull's own order.
        return StringsKt.toIntOrNull(text, radix);
    }

    /** kotlin.text.toLongOrNull(String). */
    public static Long parseLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }

    /** kotlin.text.toLongOrNull(String). */
    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
