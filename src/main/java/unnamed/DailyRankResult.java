/*
 * An immutable value holding a score, an optional rank, a reward amount kept as a string, and an
 * on-board flag. Its equals and hashCode compare and combine all four fields.
 */
package unnamed;

public final class DailyRankResult {
    public final int score;
    public final Integer rank;
    public final String rewardUsdt;
    public final boolean onBoard;

    public DailyRankResult(int score, Integer rank, String rewardUsdt, boolean onBoard) {

        this.score = score;
        this.rank = rank;
        this.rewardUsdt = rewardUsdt;
        this.onBoard = onBoard;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DailyRankResult) {
                DailyRankResult other = (DailyRankResult) o;
                // rank may be null and is compared null-safely. rewardUsdt must be non-null, since
                // equals is called on it directly.
                if (score == other.score && kotlin.jvm.internal.Intrinsics.areEqual(rank, other.rank) && rewardUsdt.equals(other.rewardUsdt) && onBoard == other.onBoard) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(score) * 31;
        Integer rank = this.rank;
        // Each step multiplies by 31: the score, then the rank (0 when null), then rewardUsdt
        // mixed in by HashCodes.mixString, and finally onBoard is added.
        int combined = HashCodes.mixString((result + (rank == null ? 0 : rank.hashCode())) * 31, 31, rewardUsdt);
        return Boolean.hashCode(onBoard) + combined;
    }

    @Override
    public final String toString() {
        return "DailyRankMe(score=" + score + ", rank=" + rank + ", rewardUsdt=" + rewardUsdt + ", onBoard=" + onBoard + ")";
    }
}
