/*
 * Holds a RequestWrapper header together with a FrameBody; both fields are final.
 */
package unnamed;

public final class FrameResult {
    public final RequestWrapper header;

    public final FrameBody body;

    public FrameResult(RequestWrapper requestWrapper, FrameBody frameBody) {
        this.header = requestWrapper;
        this.body = frameBody;
    }
}
