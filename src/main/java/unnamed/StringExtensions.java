package unnamed;

import kotlin.text.StringsKt;

/**
 * Stands for kotlin.text isBlank, trim, take, contains and indexOf. indexOf takes the Kotlin
 * $default mask: bit 1 leaves startIndex at its default, 0.
 */
public final class StringExtensions {

    /** kotlin.text.isBlank. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** kotlin.text.trim(CharSequence). */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** kotlin.text.take(String, n). */
    public static String take(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** kotlin.text.contains(CharSequence, CharSequence, ignoreCase). */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** kotlin.text.indexOf$default(CharSequence, Char, startIndex, ignoreCase = false, mask). */
    public static int indexOf(char c, int startIndex, int mask, CharSequence text) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }
}
