/*
 * Listener action that carries a VideoSize and applies it to a listener in invoke. The EventTime
 * constructor sets kind 0, which patches a MediaMetricsTracker's pending video format. The
 * one-argument constructor sets kind 1, which forwards the size to a VideoSizeListener. The
 * EventTime itself is not stored.
 */
package unnamed;

import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;

public final class StateAction implements ListenerAction {
   public final int kind;
   public final VideoSize state;

   public StateAction(VideoSize size) {
      this.kind = 1;
      this.state = size;
   }

   public StateAction(EventTime eventTime, VideoSize size) {
      this.kind = 0;
      this.state = size;
   }

   public final void invoke(Object listener) {
      int kind = this.kind;
      VideoSize size = this.state;
      switch (kind) {
         case 0:
            MediaMetricsTracker tracker = (MediaMetricsTracker)listener;
            TaggedValue pending = tracker.pendingVideoFormat;
            if (pending != null) {
               TrackFormat format = (TrackFormat)pending.value;
               // Only a pending format whose width is -1 is rebuilt with the new width and height.
               // The replacement keeps the same tag and uses code 23.
               if (format.width == -1) {
                  TrackFormatBuilder builder = format.buildUpon();
                  builder.width = size.width;
                  builder.height = size.height;
                  tracker.pendingVideoFormat = new TaggedValue(new TrackFormat(builder), (String)pending.tag, 23);
               }
            }

            int width = size.width;
            break;
         default:
            ((VideoSizeListener)listener).onVideoSizeChanged(size);
      }

   }
}
