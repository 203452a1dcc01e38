package unnamed;

import android.view.Surface;

/**
 * Completer callback whose kind picks the work. Kind 21: provides the TextureViewImplementation's
 * surface to its current request; the future completes when the camera stops using it.
 */
public final class IndexedResolver implements Completer {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public IndexedResolver(Object owner, Object arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final Object apply(CompleterHandle handle) {
        TextureViewImplementation impl = (TextureViewImplementation) owner;
        Surface surface = (Surface) arg;
        SurfaceRequest2 request = impl.surfaceRequest;
        request.provideSurface(surface, Runnable::run, handle::set);
        return "provideSurface[request=" + request + " surface=" + surface + "]";
    }
}
