/*
 * Runnable that delivers one stored event to an EventDispatcher2 later, for example when posted to
 * another thread.
 */
package unnamed;

public final class ResultDispatcher2 implements Runnable {
    public final int kind;
    public final EventDispatcher2 owner;
    public final Listener session;
    public final long timestamp;
    public final Object payload;

    public ResultDispatcher2(EventDispatcher2 eventDispatcher2, Listener listener, long j, Object message, int i) {
        this.kind = i;
        this.owner = eventDispatcher2;
        this.session = listener;
        this.timestamp = j;
        this.payload = message;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object message = this.payload;
        long j = this.timestamp;
        Listener listener = this.session;
        EventDispatcher2 eventDispatcher2 = this.owner;
        // Kind 0 delivers a track event with a ResultHolder; every other kind delivers a frame
        // event with an ErrorInfo. The payload type must match the kind or the cast throws a
        // ClassCastException.
        switch (i) {
            case 0:
                eventDispatcher2.onTrackAdded(listener, j, (ResultHolder) message);
                return;
            default:
                eventDispatcher2.onFrameAdded(listener, j, (ErrorInfo) message);
                return;
        }
    }
}
