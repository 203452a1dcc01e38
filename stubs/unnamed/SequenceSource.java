// Stand-in for kotlin stdlib's internal DropTakeSequence (library code, not rebuilt): only the members the
// library copies in unnamed implement.
package unnamed;

import kotlin.sequences.Sequence;

public interface SequenceSource {
    Sequence drop(int n);

    Sequence take();
}
