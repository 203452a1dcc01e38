// Stand-in for the media3 player that owns an ExoPlayerImpl: only the members this code calls.
package unnamed;

public class PlayerHolder {
    public Internals impl;

    /** The player internals the audio sink listener reports to. */
    public static class Internals {
        public AnalyticsDispatcher analytics;
        public EventSink eventSink;
    }

    /** Receives player events on the application thread. */
    public interface EventSink {
        void post(Object event);
    }
}
