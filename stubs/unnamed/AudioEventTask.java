// Stand-in for the media3 audio renderer event posted to its listener's thread (buffer underrun or audio sink error).
package unnamed;

public class AudioEventTask implements Runnable {
    public final AudioEventDispatcher dispatcher;
    public final Object event;

    /** An underrun: buffer size, buffer size in ms, and ms since the last feed. */
    public AudioEventTask(AudioEventDispatcher dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        this.dispatcher = dispatcher;
        this.event = new long[] {bufferSize, bufferSizeMs, elapsedSinceLastFeedMs};
    }

    /** An event with details, picked by kind. */
    public AudioEventTask(AudioEventDispatcher dispatcher, Object details, int kind) {
        this.dispatcher = dispatcher;
        this.event = details;
    }

    @Override
    public void run() {
        this.dispatcher.lastEvent = this.event;
    }
}
