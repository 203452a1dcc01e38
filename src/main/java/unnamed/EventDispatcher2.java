/*
 * Listener callbacks that take timestamps, samples, positions and sizes, each with a default body
 * so implementers override only what they need. Most defaults only call getClass() on the listener
 * or event, which throws NullPointerException when it is null. onTrackAdded, onAudioSample,
 * onSizeChanged and onEventSample do nothing.
 */
package unnamed;

public interface EventDispatcher2 {
   default void onStart(Listener listener) {
      listener.getClass();
   }

   default void onFrameAdded(Listener listener, long time, ErrorInfo error) {
      listener.getClass();
   }

   default void onTrackAdded(Listener listener, long time, ResultHolder result) {
   }

   default void onAudioSample(Listener listener, long time, SampleEvent sample) {
   }

   /**
    * This is the only callback without a Listener argument, so it null-checks the event instead.
    */
   default void onLayoutChanged(LayoutEvent event) {
      event.getClass();
   }

   default void onSizeChanged(Listener listener, long time, int width, int height) {
   }

   default void onTimeShift(Listener listener, long time, long shift) {
      listener.getClass();
   }

   default void onStop(Listener listener) {
      listener.getClass();
   }

   default void onSeek(Listener listener, long position) {
      listener.getClass();
   }

   default void onPause(Listener listener) {
      listener.getClass();
   }

   default void onRangeUpdate(Listener listener, long start, long end) {
      listener.getClass();
   }

   default void onModeChanged(Listener listener, int mode) {
      listener.getClass();
   }

   default void onEventSample(Listener listener, long time, SampleEvent sample) {
   }
}
