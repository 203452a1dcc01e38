// Stand-in for media3's VideoSink.VideoSinkException: a render failure and the format being rendered.
package unnamed;

public class SinkException extends Exception {
    public final Listener3 format;

    public SinkException(Throwable cause, Listener3 format) {
        super(cause);
        this.format = format;
    }
}
