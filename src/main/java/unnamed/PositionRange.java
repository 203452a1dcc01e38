package unnamed;

/** An inclusive range of adapter positions. */
public final class PositionRange {
    public final int first;
    public final int last;

    public PositionRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
