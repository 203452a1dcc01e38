/*
 * Maps a playback time to byte positions using two parallel lists, one of times and one of
 * positions, held in CacheKeyHelper objects. The constructor copies both arrays and adds a leading
 * (0, 0) entry when the first time is above zero. getSeekPoints uses AudioConstants.floorIndex to
 * find the entry at or before the requested time, and returns it together with the entry that
 * follows.
 */
package unnamed;

public final class SeekTableMap implements SeekIndex {
    public long durationUs;
    public final CacheKeyHelper positions;
    public final CacheKeyHelper times;

    public SeekTableMap(long durationUs, long[] positionArray, long[] timeArray) {
        // Both arrays must be the same length, so that the same index in each list names the same
        // seek point.
        Checks.checkArgument(positionArray.length == timeArray.length);
        int length = timeArray.length;
        // No zero entry is added when the table is empty or when its first time is already zero or
        // below.
        if (length <= 0 || timeArray[0] <= 0) {
            this.positions = new CacheKeyHelper(length, 7);
            this.times = new CacheKeyHelper(length, 7);
        } else {
            // Prepend a zero entry so that lookups before the first time still resolve.
            CacheKeyHelper positionHelper = new CacheKeyHelper(length + 1, 7);
            this.positions = positionHelper;
            CacheKeyHelper timeHelper = new CacheKeyHelper(length + 1, 7);
            this.times = timeHelper;
            positionHelper.add(0L);
            timeHelper.add(0L);
        }
        this.positions.addAll(positionArray);
        this.times.addAll(timeArray);
        this.durationUs = durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return this.times.size > 0;
    }

    @Override
    public final EndpointPair getSeekPoints(long timeUs) {
        CacheKeyHelper times = this.times;
        // With an empty table there is nothing to search, so START is returned as both ends of the
        // pair.
        if (times.size == 0) {
            TimedPosition start = TimedPosition.START;
            return new EndpointPair(start, start);
        }
        int index = AudioConstants.floorIndex(times, timeUs);
        long time = times.get(index);
        TimedPosition point = new TimedPosition(time, this.positions.get(index));
        // Example: times [0, 1000, 2000] and timeUs 1500 give index 1, so the pair is 1000 and
        // 2000 with their positions. An exact hit at 1000, or any time at or past 2000, returns
        // one point twice.
        if (time == timeUs || index == times.size - 1) {
            return new EndpointPair(point, point);
        }
        return new EndpointPair(point, new TimedPosition(times.get(index + 1), this.positions.get(index + 1)));
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
