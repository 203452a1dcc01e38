package unnamed;

/** A sequence that can cut itself to its first n elements (kotlin.sequences.DropTakeSequence). */
public interface TakeableSequence {
    Iterable<String> take();
}
