/*
 * Walks a sample-to-chunk table and a chunk offset table in step and puts one offset per
 * moveToNextSample call into sampleOffset. The constructor reads each table's entry count and the
 * first run's first_chunk, which must be 1. A run's per-chunk sample count is read when
 * sampleIndex reaches that run's start, with first_chunk values stored 0-based. Call
 * moveToNextSample before reading sampleOffset; it returns false once totalSamples offsets have
 * been used.
 */
package unnamed;

public final class SampleTableIterator {
    public final boolean is64Bit;
    public int chunkSampleCount;
    public int nextChunkBoundary;
    public int remainingRuns;
    public final ByteReader sampleToChunkTable;
    public final ByteReader chunkOffsetTable;
    public long sampleOffset;
    public int sampleIndex;
    public final int totalSamples;

    public SampleTableIterator(ByteReader sampleToChunkTable, ByteReader chunkOffsetTable, boolean is64Bit) throws MediaParseException {
        this.sampleToChunkTable = sampleToChunkTable;
        this.chunkOffsetTable = chunkOffsetTable;
        this.is64Bit = is64Bit;
        chunkOffsetTable.setPosition(12);
        this.totalSamples = chunkOffsetTable.readUnsignedIntAsInt();
        sampleToChunkTable.setPosition(12);
        this.remainingRuns = sampleToChunkTable.readUnsignedIntAsInt();
        ParserChecks.require("first_chunk must be 1", sampleToChunkTable.readInt() == 1);
        this.sampleIndex = -1;
    }

    public final boolean moveToNextSample() {
        boolean b = false;
        final int n = ++this.sampleIndex;
        if (n == this.totalSamples) {
            return b;
        }
        long offset;
        if (this.is64Bit) {
            offset = this.chunkOffsetTable.readUnsignedLong();
        } else {
            offset = this.chunkOffsetTable.readUnsignedInt();
        }
        this.sampleOffset = offset;
        final int n2 = this.sampleIndex;
        // For example, runs starting at chunks 1 and 3 give boundaries 0 and then 2. After the
        // last run the boundary is -1, which sampleIndex, counting up from 0, never reaches.
        if (n2 == this.nextChunkBoundary) {
            final ByteReader sampleToChunkTable = this.sampleToChunkTable;
            this.chunkSampleCount = sampleToChunkTable.readUnsignedIntAsInt();
            // Skips the field that follows the sample count in each run entry, leaving the reader
            // at the next run's first_chunk.
            sampleToChunkTable.skip(4);
            final int n3 = this.remainingRuns - 1;
            this.remainingRuns = n3;
            int nextChunkBoundary;
            if (n3 > 0) {
                final int firstChunk = sampleToChunkTable.readUnsignedIntAsInt();
                nextChunkBoundary = firstChunk - 1;
            } else {
                nextChunkBoundary = -1;
            }
            this.nextChunkBoundary = nextChunkBoundary;
        }
        final boolean b2 = true;
        return b2;
    }
}
