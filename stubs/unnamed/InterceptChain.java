// Stand-in for coil's internal RealInterceptorChain (the state handed to the engine interceptor):
// only the members this code calls.
package unnamed;

import coil.EventListener;
import coil.request.ImageRequest;
import coil.size.Size;

public final class InterceptChain {
    public final ImageRequest request;
    public final Size size;
    public final EventListener listener;
    public final boolean placeholderCached;

    public InterceptChain(ImageRequest request, Size size, EventListener listener, boolean placeholderCached) {
        this.request = request;
        this.size = size;
        this.listener = listener;
        this.placeholderCached = placeholderCached;
    }
}
