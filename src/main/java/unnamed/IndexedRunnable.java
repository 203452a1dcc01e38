package unnamed;

/**
 * Runnable whose kind picks the work. Kind 10: a surface request of a TextureViewImplementation
 * was cancelled; the view forgets it if it is still the current one and hands back its surface.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public IndexedRunnable(Object owner, Object arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void run() {
        TextureViewImplementation impl = (TextureViewImplementation) owner;
        SurfaceRequest2 request = (SurfaceRequest2) arg;
        if (impl.surfaceRequest != null && impl.surfaceRequest == request) {
            impl.surfaceRequest = null;
            impl.surfaceFuture = null;
        }
        SurfaceRequestConsumer consumer = impl.completer;
        if (consumer != null) {
            consumer.release();
            impl.completer = null;
        }
    }
}
