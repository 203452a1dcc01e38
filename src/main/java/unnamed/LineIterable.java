package unnamed;

import java.util.Iterator;

/** A sequence of lines seen as an Iterable (kotlin.sequences.asIterable). */
public final class LineIterable implements Iterable<String> {
    private final Iterable<String> lines;

    public LineIterable(Iterable<String> lines) {
        this.lines = lines;
    }

    @Override
    public Iterator<String> iterator() {
        return lines.iterator();
    }
}
