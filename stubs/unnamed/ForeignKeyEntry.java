// Stand-in for Room's internal ForeignKeyWithSequence (library code, not rebuilt; the real one is not public):
// only the constructor the library copies in unnamed call; sorts by id, then by sequence.
package unnamed;

public final class ForeignKeyEntry implements Comparable<ForeignKeyEntry> {
    public final String from;
    public final int id;
    public final String to;
    public final int sequence;

    public ForeignKeyEntry(String from, int id, String to, int sequence) {
        this.from = from;
        this.id = id;
        this.to = to;
        this.sequence = sequence;
    }

    @Override
    public int compareTo(ForeignKeyEntry other) {
        int byId = Integer.compare(id, other.id);
        return byId != 0 ? byId : Integer.compare(sequence, other.sequence);
    }
}
