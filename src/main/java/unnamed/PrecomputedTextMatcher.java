/*
 * TextMatcher that accepts a CharSequence only when it is an Android PrecomputedText; null and
 * every other type give false.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextMatcher extends TextMatcher {
    @Override // unnamed.TextMatcher
    public final boolean matches(CharSequence charSequence) {
        if (!(charSequence instanceof PrecomputedText)) {
            return false;
        }
        return true;
    }

    public PrecomputedTextMatcher(int i) {
        super(i);
    }
}
