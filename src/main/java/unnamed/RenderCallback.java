/*
 * Receives notice of a state change, and of a content change together with three related objects.
 */
package unnamed;

public interface RenderCallback {
   void onStateChanged(ParsableBuffer state);

   void onContentChanged(TimeOffsetAdjuster data, OutputSink source, TrackIdSource options);
}
