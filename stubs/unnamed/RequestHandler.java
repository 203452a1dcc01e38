// Stand-in for media3's MediaSourceEventListener as these events call it.
package unnamed;

public interface RequestHandler {
    void onError(int windowIndex, SegmentInfo period, Exception error);

    void onReady(int windowIndex, SegmentInfo period, SharedFactory data);

    void onData(int windowIndex, SegmentInfo period, ResponseData data);
}
