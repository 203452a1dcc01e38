/*
 * Converts between byte positions and playback times in audio data by using an optional table
 * indexed by percent of the duration, where each entry is a position on a 0 to 256 scale of
 * dataSize. Without the table, only the start can be reached. Both directions interpolate linearly
 * between adjacent entries and treat the end of the table as 256.
 */
package unnamed;

public final class XingSeekMap implements SeekIndex {
    public final long dataSize;
    public final long dataStartPosition;
    public final int averageBitrate;
    public final long endPosition;
    public final long durationUs;
    public final long[] seekTable;
    public final int blockSizeBytes;

    public XingSeekMap(
            long dataStartPosition,
            int blockSizeBytes,
            long durationUs,
            int averageBitrate,
            long dataSize,
            long[] seekTable) {
        this.dataStartPosition = dataStartPosition;
        this.blockSizeBytes = blockSizeBytes;
        this.durationUs = durationUs;
        this.averageBitrate = averageBitrate;
        this.dataSize = dataSize;
        this.seekTable = seekTable;
        // Set to -1 when the data size is unknown, which is marked by -1.
        endPosition = (dataSize != -1L) ? dataStartPosition + dataSize : -1L;
    }

    @Override
    public final long getDataEndPosition() {
        return endPosition;
    }

    @Override
    public final boolean isSeekable() {
        return seekTable != null;
    }

    @Override
    public final long getTimeUs(long position) {
        long dataPosition = position - dataStartPosition;

        // A position within the first block after the data start maps to time 0, as does any
        // position in a stream without a table.
        if (!isSeekable() || dataPosition <= blockSizeBytes) {
            return 0;
        }

        long[] seekTable = this.seekTable;
        seekTable.getClass();
        // Changes the byte offset to the table's 0 to 256 scale; for example, 12800 of 25600 bytes
        // gives 128. If the floor search then lands on index 49 with entries 120 and 130, the
        // fraction is (128 - 120) / 10 = 0.8, and the time is 49.8 percent of the duration.
        double scaledPosition = (dataPosition * 256.0) / dataSize;
        int prevTableIndex = AudioConstants.binarySearchFloor(seekTable, (long) scaledPosition, true);
        long previousTimeUs = (durationUs * prevTableIndex) / 100;
        long previousPositionUs = seekTable[prevTableIndex];
        int nextTableIndex = prevTableIndex + 1;
        long nextTimeUs = (durationUs * nextTableIndex) / 100;
        long nextPositionUs =
                prevTableIndex == (100 - 1)
                        ? 256
                        : seekTable[nextTableIndex];
        // Linearly interpolate between the two table entries.
        double interpolatedFraction =
                previousPositionUs == nextPositionUs
                        ? 0
                        : (scaledPosition - previousPositionUs) / (nextPositionUs - previousPositionUs);
        return Math.round(interpolatedFraction * (nextTimeUs - previousTimeUs)) + previousTimeUs;
    }

    @Override
    public final EndpointPair getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            // Without a table, every seek goes to the first byte after the first block, at time 0.
            SeekPosition position = new SeekPosition(0L, this.dataStartPosition + this.blockSizeBytes);
            return new EndpointPair(position, position);
        }
        long clampedTimeUs = AudioConstants.constrainValue(timeUs, 0L, this.durationUs);
        // For example, a 10-second duration with a request for 2.5 seconds gives 25.0 percent, so
        // index 25 is used with no fractional part.
        double percent = (clampedTimeUs * 100.0) / this.durationUs;
        double scaledPosition = 0.0d;
        if (!(percent <= 0.0d)) {
            if (percent >= 100.0d) {
                scaledPosition = 256.0d;
            } else {
                int i = (int) percent;
                long[] table = this.seekTable;
                table.getClass();
                double previousEntry = table[i];
                // The entry after index 99 is taken as 256, the end of the scale.
                double entryDelta = (i == 99 ? 256.0d : table[i + 1]) - previousEntry;
                double index = i;
                scaledPosition = previousEntry + (entryDelta * (percent - index));
            }
        }
        double fraction = scaledPosition / 256.0d;
        long dataSize = this.dataSize;
        // The offset is kept between blockSizeBytes and dataSize - 1. For example, a scaled
        // position of 64 with 40000 bytes of data gives fraction 0.25 and offset 10000.
        long offset = AudioConstants.constrainValue(Math.round(fraction * dataSize), this.blockSizeBytes, dataSize - 1L);
        SeekPosition point = new SeekPosition(clampedTimeUs, this.dataStartPosition + offset);
        return new EndpointPair(point, point);
    }

    @Override
    public final int getAverageBitrate() {
        return averageBitrate;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }
}
