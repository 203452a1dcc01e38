package unnamed;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.startsWith(String, String, ignoreCase). */
public final class StringPrefixes {

    /** kotlin.text.startsWith(String, String, ignoreCase). */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
