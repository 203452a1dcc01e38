/*
 * Static helpers throw one exception type each with a message built from their arguments and never
 * return normally, so callers put unreachable returns after them. An instance holds a kind code,
 * and its methods switch on that code to act as several unrelated callbacks: an extractor set, a
 * factory for empty collections, audio track callback handling, surface provision, discarding
 * stray images and listing registrar components.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class ExceptionThrower implements ExtractorsFactory, SurfaceRequestHandler, InstanceFactory, ResultListener3, ComponentRegistrarProcessor, ListenerEvent {
    /**
     * Chooses the branch in createExtractors, newInstance and invoke; the constructor that takes
     * an ObjectTriple always sets it to 21.
     */
    public final int kind;

    public ExceptionThrower(int i) {
        this.kind = i;
    }

    public ExceptionThrower(ObjectTriple holder) {
        this.kind = 21;
    }

    public static void throwInternalError() {
        throw new CodedError(13);
    }

    /**
     * Reports a range end past the collection size, for example "toIndex (5) is greater than size
     * (3)."
     */
    public static void throwToIndexOutOfBounds(int i, int i2) {
        throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
    }

    /**
     * The message is str, then i as a decimal number, then i2 as a character; for example "bad ",
     * 3 and 'x' give "bad 3x".
     */
    public static void throwIllegalCharArgument(int i, int i2, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(i).append((char) i2).toString());
    }

    /**
     * A null obj fails with NullPointerException in toString instead of the intended
     * IllegalStateException.
     */
    public static void throwIllegalState(Object obj) {
        throw new IllegalStateException(obj.toString());
    }

    public static void throwWithValueAppended(Object obj, String str) {
        throw new DetailedException(new StringBuilder(str).append(obj).toString(), 11);
    }

    public static void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    /**
     * The caller's builder is changed by the append before the exception is thrown.
     */
    public static void throwIllegalArgumentWithBuilder(StringBuilder builder, Object obj) {
        builder.append(obj);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIllegalStateWithBuilder(StringBuilder builder, Object obj, Object obj2) {
        builder.append(obj);
        builder.append(obj2);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwUnsupportedOperation() {
        throw new UnsupportedOperationException();
    }

    public static void throwAssertionError(Object obj) {
        throw new AssertionError(obj);
    }

    public static void throwIllegalStateMessage(String str) {
        throw new IllegalStateException(str);
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwIllegalArgumentValue(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }

    @Override
    public void onSurfaceRequested(SurfaceRequestInfo request) {
        // The texture is made with name 0 and then detached from its GL context, so it is not tied
        // to the GL context of the thread that handles the request.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        // The buffer size is set to the requested resolution so that frames written to the surface
        // match it.
        surfaceTexture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // Both the surface and its texture go to the SurfaceReleaser callback, which runs on the
        // direct executor.
        request.provideSurface(surface, ExecutorUtils.directExecutor(), new SurfaceReleaser(surface, surfaceTexture, 0));
    }

    @Override
    public Extractor[] createExtractors() {
        // Kind 3 gives an AC-3 extractor, kind 4 gives an AC-4 extractor and any other kind gives
        // an ADTS extractor. Each call returns a new array holding a new extractor.
        switch (this.kind) {
            case 3:
                return new Extractor[]{new Ac3Extractor()};
            case 4:
                return new Extractor[]{new Ac4Extractor()};
            default:
                return new Extractor[]{new AdtsExtractor()};
        }
    }

    @Override
    public Object newInstance() {
        // Kind 26 gives an ArrayList, 27 a ConcurrentHashMap, 28 a ConcurrentSkipListMap and any
        // other kind a LinkedHashSet, each new and empty.
        switch (this.kind) {
            case 26:
                return new ArrayList();
            case 27:
                return new ConcurrentHashMap();
            case 28:
                return new ConcurrentSkipListMap();
            default:
                return new LinkedHashSet();
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 7: {
                TrackCallback callback = (TrackCallback) obj;
                SessionTimer sessionTimer = callback.sink;
                // The identity check drops events from callbacks of tracks that have since been
                // replaced.
                if (callback == sessionTimer.currentCallback && sessionTimer.listener != null) {
                    SinkConfig config = sessionTimer.configuration;
                    int frameSize = config.outputPcmFrameSize;
                    long bufferDurationUs;
                    // The buffer length in frames is the configured buffer size in bytes divided
                    // by the output PCM frame size; for example, 17640 bytes with 4-byte frames
                    // gives 4410 frames. A frame size of -1 means the duration cannot be computed,
                    // so the constant below is used instead.
                    if (frameSize != -1) {
                        long frames = config.trackConfig.bufferSize / frameSize;
                        TrackWrapper wrapper = sessionTimer.trackWrapper;
                        wrapper.getClass();
                        bufferDurationUs = AudioConstants.framesToDurationUs(wrapper.audioTrack.getSampleRate(), frames);
                    } else {
                        bufferDurationUs = -9223372036854775807L;
                    }
                    // Milliseconds since data was last fed to the sink, taken from the monotonic
                    // clock so that wall-clock changes do not affect it.
                    long sinceLastFeedMs = SystemClock.elapsedRealtime() - sessionTimer.lastFeedElapsedRealtimeMs;
                    SinkListener listener = sessionTimer.listener;
                    int bufferSize = sessionTimer.configuration.trackConfig.bufferSize;
                    long bufferSizeMs = AudioConstants.usToMs(bufferDurationUs);
                    AudioEventDispatcher dispatcher = ((MediaAudioRenderer) listener.renderer).eventDispatcher;
                    Handler handler = dispatcher.handler;
                    // The event is posted only when the dispatcher has a handler; otherwise it is
                    // dropped.
                    if (handler != null) {
                        handler.post(new AudioEventTask(dispatcher, bufferSize, bufferSizeMs, sinceLastFeedMs));
                    }
                }
                return;
            }
            case 8: {
                TrackCallback callback = (TrackCallback) obj;
                callback.getClass();
                // The shared pending-release counter is decremented for every callback, current or
                // not, before the listener is checked.
                SessionTimer.pendingReleaseCount.getAndDecrement();
                SinkListener listener = callback.sink.listener;
                if (listener != null) {
                    CacheHelper details = new CacheHelper(16);
                    AudioEventDispatcher dispatcher = ((MediaAudioRenderer) listener.renderer).eventDispatcher;
                    Handler handler = dispatcher.handler;
                    if (handler != null) {
                        handler.post(new AudioEventTask(dispatcher, details, 3));
                    }
                }
                return;
            }
            case 9: {
                TrackCallback callback = (TrackCallback) obj;
                SessionTimer sessionTimer = callback.sink;
                if (callback == sessionTimer.currentCallback) {
                    SinkListener listener = sessionTimer.listener;
                    // The wakeup is passed on only for the current callback while the sink is
                    // playing.
                    if (listener != null && sessionTimer.playing) {
                        WakeupListener wakeupListener = ((MediaAudioRenderer) listener.renderer).wakeupListener;
                        if (wakeupListener != null) {
                            wakeupListener.onWakeup();
                        }
                    }
                }
                return;
            }
            case 10: {
                TrackCallback callback = (TrackCallback) obj;
                SessionTimer sessionTimer = callback.sink;
                if (callback == sessionTimer.currentCallback) {
                    // Only the current callback can mark the sink's track as stopped.
                    sessionTimer.stoppedTrack = true;
                }
                return;
            }
            default: {
                SinkListener listener = ((RoutingCallback) obj).sink.listener;
                if (listener != null) {
                    RendererBase renderer = (MediaAudioRenderer) listener.renderer;
                    CapabilitiesListener capabilitiesListener;
                    // The capabilities listener is read under the renderer's lock, and the lock is
                    // released before the listener's own lock is taken, so the two locks are never
                    // held together.
                    synchronized (renderer.lock) {
                        capabilitiesListener = renderer.capabilitiesListener;
                    }
                    if (capabilitiesListener != null) {
                        Object lock = capabilitiesListener.lock;
                        synchronized (lock) {
                            capabilitiesListener.target.getClass();
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onResult(ImageSource source) {
        try {
            try {
                // Acquiring the image clears it from the source. An IllegalStateException raised
                // anywhere in this block, including from the main-thread check or from close, is
                // silently dropped.
                AutoCloseable image = source.acquireLatestImage();
                StringBuilder sb = new StringBuilder("OnImageAvailableListener: mCurrentRequest ID = ");
                sb.append((Object) null);
                sb.append(", image.isNull = ");
                sb.append(image == null);
                Log2.debug("CaptureNode", sb.toString());
                // An image that was found is logged and closed at once, so it is discarded.
                if (image != null) {
                    ThreadChecks.checkMainThread();
                    Log2.warn("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + image);
                    image.close();
                }
            } catch (IllegalStateException unused) {
            }
        } catch (Throwable thrown) {
            // Any other failure, including a checked exception from close, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        // Returns the registrar's components as they are, without filtering.
        return registrar.getComponents();
    }

    // Rethrows checked exceptions from close() without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
