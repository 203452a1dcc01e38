package unnamed;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.equals(String, String, ignoreCase). */
public final class TextCompare {

    /** kotlin.text.equals(String, String, ignoreCase). */
    public static boolean equals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }
}
