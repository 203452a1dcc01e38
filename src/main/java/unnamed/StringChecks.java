/*
 * Passes isBlank straight to kotlin.text: true for empty or all-whitespace text.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.isBlank. */
public final class StringChecks {

    /** kotlin.text.isBlank. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
