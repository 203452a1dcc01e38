package unnamed;

import kotlin.text.StringsKt;

/** Stands for kotlin.text isBlank and take. */
public final class TextUtil {

    /** kotlin.text.isBlank. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** kotlin.text.take(String, n). */
    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }
}
