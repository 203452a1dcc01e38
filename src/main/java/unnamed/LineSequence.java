/*
 * Gives the first limit lines of a text, split on \r\n, \n or \r, as an Iterable; take() returns
 * the object itself, and each iterator() call splits the text again.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

/** kotlin.text.lineSequence(text).take(limit): the first limit lines of the text. */
public final class LineSequence implements TakeableSequence, Iterable<String> {
    private final String text;
    private final int limit;

    public LineSequence(String text, int limit) {
        this.text = text;
        this.limit = limit;
    }

    @Override
    public Iterable<String> take() {
        return this;
    }

    @Override
    public Iterator<String> iterator() {
        return SequencesKt.take(StringsKt.lineSequence(text), limit).iterator();
    }
}
