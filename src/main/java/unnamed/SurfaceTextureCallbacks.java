package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import java.util.concurrent.atomic.AtomicReference;

/** Follows the TextureViewImplementation's SurfaceTexture: provides it, keeps it while in use, signals frames. */
public final class SurfaceTextureCallbacks implements TextureView.SurfaceTextureListener {
    public final TextureViewImplementation impl;

    public SurfaceTextureCallbacks(TextureViewImplementation impl) {
        this.impl = impl;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        impl.surfaceTexture = surfaceTexture;
        if (impl.surfaceFuture != null && impl.surfaceRequest != null) {
            // The old surface is invalid now; the camera asks again.
            impl.surfaceRequest.surfaceSession.close();
        } else {
            impl.createSurfaceIfReady();
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        impl.surfaceTexture = null;
        CompleterFuture future = impl.surfaceFuture;
        if (future == null) {
            return true;
        }
        // Still used by the camera: released once the camera lets go of it.
        future.addListener(() -> {
            surfaceTexture.release();
            impl.pendingSurfaceTexture = null;
        }, androidx.core.content.ContextCompat.getMainExecutor(impl.textureView.getContext()));
        impl.pendingSurfaceTexture = surfaceTexture;
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        AtomicReference ref = impl.completerRef;
        CompleterHandle completer = (CompleterHandle) ref.getAndSet(null);
        if (completer != null) {
            completer.set(null);
        }
    }
}
