// Stand-in for media3's VideoSink interface under the member names the decompiled video sink implements.
package unnamed;

import android.view.Surface;

import androidx.media3.common.util.Size;

import java.util.List;

/**
 * Declares only abstract methods, and its listener and exception types are separate top-level
 * types, whereas media3's VideoSink nests its Listener and VideoSinkException.
 */
public interface FrameSink {
    void enableRendering();

    void registerInputFrame(Listener3 format, long presentationTimeUs, int streamChangeType, List effects);

    void render(long positionUs, long elapsedRealtimeUs) throws SinkException;

    void setStreamOffsetUs(long offsetUs);

    void onReset();

    Surface getInputSurface();

    void setMode(int changeFrameRateStrategy);

    void signalEndOfStream();

    void setEffects(List effects);

    void setRendering(boolean resetPosition);

    void stopRendering();

    boolean isReady();

    boolean isEnded();

    void flush();

    void release();

    boolean queueInputFrame(Listener3 format);

    void setFrameMetadataListener(FrameListener listener);

    boolean handleInputBuffer(long bufferTimestampUs, PendingFrame frame);

    void setOutputSurfaceInfo(Surface outputSurface, Size outputResolution);

    void setPlaybackSpeed(float speed);

    void setTunneling(boolean tunneling);

    boolean drainOutput(boolean rendererOtherwiseReady);

    void clearOutput();

    void setListener(VideoSinkListener listener);
}
