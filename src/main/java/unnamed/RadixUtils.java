package unnamed;

import kotlin.text.CharsKt;

/** kotlin.text's radix check (CharsKt) under an invented name. */
public final class RadixUtils {

    /** kotlin.text.checkRadix: returns radix, or throws when it is outside 2..36. */
    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
