package unnamed;

import java.util.Iterator;

import kotlin.text.StringsKt;

/** Iterator of kotlin.text.lineSequence(text): the lines split on \r\n, \n or \r. */
public final class LineIterator implements Iterator<String> {
    private final Iterator<String> lines;

    public LineIterator(String text) {
        this.lines = StringsKt.lineSequence(text).iterator();
    }

    @Override
    public boolean hasNext() {
        return lines.hasNext();
    }

    @Override
    public String next() {
        return lines.next();
    }
}
