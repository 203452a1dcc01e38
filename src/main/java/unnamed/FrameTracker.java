/*
 * Mutable timing state tied to a Frame source; starts as started, with lastTime at the lowest long
 * value.
 */
package unnamed;

public final class FrameTracker {
   public final Frame timeSource;
   public long startTime;
   public boolean started;
   public long lastTime;
   public boolean ended;
   public boolean paused;
   public boolean stopped;
   public boolean dropped;

   public FrameTracker(Frame timeSource) {
      this.timeSource = timeSource;
      this.started = true;
      this.lastTime = Long.MIN_VALUE;
   }
}
