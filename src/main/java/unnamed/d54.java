package unnamed;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt: D is isBlank, a0 is trim. */
public final class d54 {

    public static boolean D(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence a0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
