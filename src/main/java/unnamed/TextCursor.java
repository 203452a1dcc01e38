/*
 * Cursor holding start and end positions plus text kept in a SizedMemoryCache.
 */
package unnamed;

public class TextCursor extends CursorBase {
    public static final String NULL_CHAR = String.valueOf((char) 0);
    public final SizedMemoryCache buffer;

    public TextCursor() {
        super(5);
        buffer = new SizedMemoryCache(20, false);
    }

    public TextCursor(TextCursor textCursor) {
        super(5);
        buffer = new SizedMemoryCache(20, false);
        // The copy gets its own cache holding only the source's text, so later changes to either
        // cursor do not affect the other's buffer.
        startPos = textCursor.startPos;
        endPos = textCursor.endPos;
        String text = textCursor.buffer.getText();
        buffer.reset();
        buffer.text = text;
    }

    @Override
    public final void reset() {
        // -1 marks both positions as unset.
        startPos = -1;
        endPos = -1;
        buffer.reset();
    }

    @Override
    public String toString() {
        return buffer.getText();
    }
}
