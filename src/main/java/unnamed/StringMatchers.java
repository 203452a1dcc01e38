package unnamed;

import kotlin.text.StringsKt;

/** Stands for kotlin.text startsWith and replace on Strings. */
public final class StringMatchers {

    /** kotlin.text.startsWith(String, String, ignoreCase). */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** kotlin.text.replace(String, String, String, ignoreCase). */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
