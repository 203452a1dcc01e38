/*
 * A Kotlin Sequence view over the index range from startIndex up to, but not including, endIndex
 * of another sequence. The constructor rejects negative or reversed bounds, and iteration goes
 * through SubSequenceIterator.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class SubSequence implements Sequence, SequenceSource {
    public final Sequence sequence;
    public final int startIndex;
    public final int endIndex;

    public SubSequence(Sequence sequence, int startIndex, int endIndex) {
        this.sequence = sequence;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        if (startIndex < 0) {
            ExceptionThrower.throwIllegalArgumentValue(HashSequence.withPrefix(startIndex, "startIndex should be non-negative, but is "));
            throw null;
        }
        if (endIndex < 0) {
            ExceptionThrower.throwIllegalArgumentValue(HashSequence.withPrefix(endIndex, "endIndex should be non-negative, but is "));
            throw null;
        }
        // Equal bounds are allowed and give an empty view.
        if (endIndex < startIndex) {
            ExceptionThrower.throwIllegalArgumentValue(StringConcat.concat("endIndex should be not less than startIndex, but was ", endIndex, " < ", startIndex));
            throw null;
        }
    }

    @Override
    public final Sequence drop(int i) {
        // Example: for the view 2 to 10, drop(3) gives 5 to 10; drop(8) or more gives an empty
        // sequence.
        int length = this.endIndex - this.startIndex;
        return i >= length ? kotlin.sequences.SequencesKt.emptySequence() : new SubSequence(this.sequence, this.startIndex + i, this.endIndex);
    }

    @Override
    public final Iterator iterator() {
        return new SubSequenceIterator(this);
    }

    @Override
    public final Sequence take() {
        // take accepts no count and keeps at most the first 40 elements: a view from 0 to 100
        // becomes 0 to 40, and a view of 40 or fewer elements is returned as is.
        int length = (this.endIndex - this.startIndex) - 40;
        return length <= 0 ? this : new SubSequence(this.sequence, this.startIndex, this.startIndex + 40);
    }
}
