package unnamed;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.toDoubleOrNull. */
public final class Doubles {

    /** kotlin.text.toDoubleOrNull(String). */
    public static Double toDoubleOrNull(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
