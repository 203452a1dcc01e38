package unnamed;

import kotlin.jvm.functions.Function0;

/** One part of a track row's subtitle: its text and the click action (null for plain text). */
public final class TextSegment {
    public final String text;
    public final Function0 action;

    public TextSegment(String text, Function0 action) {
        this.text = text;
        this.action = action;
    }
}
