// Stand-in for CameraX's ProcessCameraProvider (camera-lifecycle is not served; a camera is a device).
// The stand-in camera's frames are decoded from the image file named by the system property
// dev.qki.browser.camera.frame; without it (or when it can't be read) the camera sends no frames.
// While the bound lifecycle is started, the frame goes to each bound Preview once and to each bound
// ImageAnalysis every FRAME_INTERVAL_MS, a new one only after the analyzer closed the last.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

/**
 * Each Binding is a lifecycle observer kept in bindings: onStart starts a daemon scheduler, onStop
 * shuts it down, and onDestroy or unbindAll also detach the observer.
 */
public final class ProcessCameraProvider {
    public static final String FRAME_PROPERTY = "dev.qki.browser.camera.frame";
    static final long FRAME_INTERVAL_MS = 100;

    private final List<Binding> bindings = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    /**
     * Creates a new provider on each call and ignores the context, unlike CameraX, whose future
     * gives the one process-wide provider; so bindings made through providers from two calls are
     * not shared, and unbindAll on one leaves the other's bindings running.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(new ProcessCameraProvider());
    }

    /**
     * The selector is ignored and the returned Camera has no members, unlike CameraX, which binds
     * a camera that matches the selector and returns one that gives access to its control and
     * info.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        Binding binding = new Binding(owner, useCases);
        bindings.add(binding);
        owner.getLifecycle().addObserver(binding);
        return new Camera() {
        };
    }

    public void unbindAll() {
        for (Binding binding : new ArrayList<>(bindings)) {
            binding.release();
        }
        bindings.clear();
    }

    /** Reads the frame file into an ARGB bitmap, or null when there is none. */
    static Bitmap readFrame() {
        String path = System.getProperty(FRAME_PROPERTY);
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            BufferedImage image = ImageIO.read(new File(path));
            if (image == null) {
                return null;
            }
            int w = image.getWidth();
            int h = image.getHeight();
            int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
            return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    private final class Binding implements DefaultLifecycleObserver {
        final LifecycleOwner owner;
        final UseCase[] useCases;
        ScheduledExecutorService camera;

        Binding(LifecycleOwner owner, UseCase[] useCases) {
            this.owner = owner;
            this.useCases = useCases;
        }

        @Override
        public void onStart(LifecycleOwner lifecycleOwner) {
            Bitmap frame = readFrame();
            if (frame == null || camera != null) {
                return;
            }
            Handler main = new Handler(Looper.getMainLooper());
            for (UseCase useCase : useCases) {
                if (useCase instanceof Preview) {
                    Preview.SurfaceProvider provider = ((Preview) useCase).getSurfaceProvider();
                    if (provider != null) {
                        main.post(() -> provider.onFrame(frame));
                    }
                }
            }
            camera = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "stand-in camera");
                t.setDaemon(true);
                return t;
            });
            AtomicBoolean inFlight = new AtomicBoolean(false);
            camera.scheduleWithFixedDelay(() -> {
                for (UseCase useCase : useCases) {
                    if (useCase instanceof ImageAnalysis && inFlight.compareAndSet(false, true)) {
                        Frame image = new Frame(frame, inFlight);
                        if (!((ImageAnalysis) useCase).deliver(image)) {
                            image.close();
                        }
                    }
                }
            }, 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }

        @Override
        public void onStop(LifecycleOwner lifecycleOwner) {
            if (camera != null) {
                camera.shutdownNow();
                camera = null;
            }
        }

        @Override
        public void onDestroy(LifecycleOwner lifecycleOwner) {
            release();
            bindings.remove(this);
        }

        void release() {
            onStop(owner);
            owner.getLifecycle().removeObserver(this);
        }
    }

    private static final class Frame implements ImageProxy {
        private final Bitmap bitmap;
        private final AtomicBoolean inFlight;

        Frame(Bitmap bitmap, AtomicBoolean inFlight) {
            this.bitmap = bitmap;
            this.inFlight = inFlight;
        }

        @Override
        public int getWidth() {
            return bitmap.getWidth();
        }

        @Override
        public int getHeight() {
            return bitmap.getHeight();
        }

        @Override
        public Bitmap toBitmap() {
            return bitmap;
        }

        @Override
        public void close() {
            inFlight.set(false);
        }
    }
}
