// Stand-in for DefaultSurfaceProcessor's listener of a surface request's transformation info: keeps the latest info.
package unnamed;

import androidx.core.util.Consumer;

public class IndexedCallback implements Consumer<Object> {
    public final ViewStateHandler handler;
    public final SurfaceRequestHandle request;
    public final int kind;
    public Object latestInfo;

    public IndexedCallback(ViewStateHandler handler, SurfaceRequestHandle request, int kind) {
        this.handler = handler;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void accept(Object info) {
        this.latestInfo = info;
    }
}
