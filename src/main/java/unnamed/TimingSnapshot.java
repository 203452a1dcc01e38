/*
 * Copies six timing values from a Holder at construction, each cast to Long; null values pass the
 * casts, and later reassignment of holder fields doesn't reach the snapshot.
 */
package unnamed;

public final class TimingSnapshot {
   public final Long startTime;
   public final Long endTime;
   public final Long duration;
   public final Long lastSeen;
   public final Long lastUpdated;
   public final Long expiresAt;

   public TimingSnapshot(Holder holder) {
      this.startTime = (Long)holder.startTime;
      this.endTime = (Long)holder.endTime;
      this.duration = (Long)holder.duration;
      this.lastSeen = (Long)holder.lastSeen;
      this.lastUpdated = (Long)holder.lastUpdated;
      this.expiresAt = (Long)holder.expiresAt;
   }
}
