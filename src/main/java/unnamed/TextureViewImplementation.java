/*
 * Shows a camera preview in a TextureView, creating a new one inside the parent frame for each
 * surface request. onSurfaceRequested replaces the view, stores the request and its consumer, and
 * calls createSurfaceIfReady. createSurfaceIfReady builds a Surface only once resolution,
 * surfaceTexture and surfaceRequest are all set. The texture listener, SurfaceTextureCallbacks,
 * receives this object. Detaching from the window sets surfaceAttached. Reattaching installs
 * pendingSurfaceTexture if the view does not already hold it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class TextureViewImplementation extends ViewImplementationBase {
    /**
     * Holds the handle from the latest waitForNextFrame call. Each call overwrites the earlier
     * handle.
     */
    public AtomicReference completerRef = new AtomicReference();
    public CompleterFuture surfaceFuture;
    public TextureView textureView;
    public SurfaceTexture surfaceTexture;
    public SurfaceRequest2 surfaceRequest;
    public SurfaceNotInUseListener releaseTask;
    public SurfaceRequestConsumer completer;
    /**
     * Set when the view leaves the window. It is cleared only in onAttachedToWindow, after a
     * pending texture has been installed.
     */
    public boolean surfaceAttached;
    public SurfaceTexture pendingSurfaceTexture;

    public TextureViewImplementation(FrameLayout frameLayout, TransformHelper transform) {
        super(frameLayout, transform);
    }

    @Override
    public final View getPreview() {
        return textureView;
    }

    @Override
    public final Bitmap getPreviewBitmap() {
        TextureView textureView = this.textureView;
        // Returns null before the first surface request or while the texture is unavailable, so
        // callers must handle a missing bitmap.
        if (textureView == null || !textureView.isAvailable()) {
            return null;
        }
        return this.textureView.getBitmap();
    }

    @Override
    public final void onAttachedToWindow() {
        // Nothing happens unless the view was detached and a texture is pending. If the view
        // already holds that texture, both fields keep their values.
        if (surfaceAttached && pendingSurfaceTexture != null) {
            SurfaceTexture currentSurfaceTexture = textureView.getSurfaceTexture();
            SurfaceTexture pendingSurfaceTexture = this.pendingSurfaceTexture;
            if (currentSurfaceTexture != pendingSurfaceTexture) {
                textureView.setSurfaceTexture(pendingSurfaceTexture);
                this.pendingSurfaceTexture = null;
                surfaceAttached = false;
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        boolean surfaceAttachedFinal = true;
        surfaceAttached = surfaceAttachedFinal;
    }

    @Override
    public final void onSurfaceRequested(SurfaceRequest2 surfaceRequest, SurfaceRequestConsumer surfaceRequestConsumer) {
        // resolution must be set before createSurfaceIfReady runs, because that method returns
        // early while it is null. The new view is also sized in pixels from it.
        resolution = surfaceRequest.resolution;
        FrameLayout parent = this.parent;
        textureView = new TextureView(parent.getContext());
        textureView.setLayoutParams(new FrameLayout.LayoutParams(resolution.getWidth(), resolution.getHeight()));
        textureView.setSurfaceTextureListener(new SurfaceTextureCallbacks(this));
        parent.removeAllViews();
        parent.addView(textureView);
        SurfaceRequest2 surfaceRequest2 = this.surfaceRequest;
        // When the earlier request is already completed, its consumer is released before the new
        // one replaces it. An incomplete request's consumer is simply overwritten below.
        if (surfaceRequest2 != null && surfaceRequest2.isCompleted()) {
            SurfaceRequestConsumer surfaceRequestConsumer2 = this.completer;
            if (surfaceRequestConsumer2 != null) {
                surfaceRequestConsumer2.release();
                this.completer = null;
            }
        }
        this.surfaceRequest = surfaceRequest;
        this.completer = surfaceRequestConsumer;
        // The termination listener runs on the main executor of the view's context. It is
        // registered only when the session exposes a termination future.
        Executor executor = ContextCompat.getMainExecutor(this.textureView.getContext());
        IndexedRunnable listener = new IndexedRunnable(this, surfaceRequest, 10);
        ExecutionFuture terminationFuture = surfaceRequest.surfaceSession.terminationFuture;
        if (terminationFuture != null) {
            terminationFuture.addListener(listener, executor);
        }
        this.createSurfaceIfReady();
    }

    @Override
    public final ExecutionFuture waitForNextFrame() {
        // The handle, not the returned future, is published in completerRef. Whatever completes
        // the next frame reaches the future through that handle.
        CompleterHandle handle = new CompleterHandle();
        handle.cancellationFuture = new CancellationFuture();
        CompleterFuture basicFuture = new CompleterFuture(handle);
        handle.tag = HashSequence.class;
        try {
            AtomicReference ref = this.completerRef;
            ref.set(handle);
            handle.tag = "textureViewImpl_waitForNextFrame";
            return basicFuture;
        } catch (Exception e) {
            basicFuture.fail(e);
            return basicFuture;
        }
    }

    public final void createSurfaceIfReady() {
        Size size = this.resolution;
        // resolution, surfaceTexture and surfaceRequest are all required; if any of them is null,
        // this call does nothing.
        if (size != null) {
            SurfaceTexture surfaceTexture = this.surfaceTexture;
            if (surfaceTexture != null && this.surfaceRequest != null) {
                int width = size.getWidth();
                int height = resolution.getHeight();
                // The texture buffer is sized to the requested resolution before the Surface wraps
                // it. For example, a 1920x1080 request gives a 1920x1080 buffer.
                surfaceTexture.setDefaultBufferSize(width, height);
                Surface surface = new Surface(this.surfaceTexture);
                SurfaceRequest2 surfaceRequest2 = this.surfaceRequest;
                CompleterFuture future = FutureAdapter.getFuture(new IndexedResolver(this, surface, 21));
                // Keeps the future for the surface just created. A later call overwrites it.
                this.surfaceFuture = future;
                // The listener runs on the main executor when the surface future completes. It
                // receives the surface, that future and the request captured at this point, even
                // if a newer request arrives later.
                TaskRunner2 runnable = new TaskRunner2(this, surface, future, surfaceRequest2, 11);
                Executor executor = ContextCompat.getMainExecutor(textureView.getContext());
                future.addListener(runnable, executor);
                // The surface is marked as provided, and listeners are notified only after the
                // completion listener is in place.
                surfaceProvided = true;
                notifySurfaceProvided();
            }
        }
    }
}
