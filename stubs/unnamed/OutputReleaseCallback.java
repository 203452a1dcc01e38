// Stand-in for DefaultSurfaceProcessor's close listener of an output: closes it and stops rendering to its surface.
package unnamed;

import android.view.Surface;
import androidx.core.util.Consumer;

public class OutputReleaseCallback implements Consumer<Object> {
    public final ViewStateHandler handler;
    public final SurfaceOutput output;
    public final int kind;

    public OutputReleaseCallback(ViewStateHandler handler, SurfaceOutput output, int kind) {
        this.handler = handler;
        this.output = output;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        this.output.close();
        Surface removed = this.handler.outputSurfaces.remove(this.output);
        if (removed != null) {
            this.handler.renderer.unregisterOutput(removed);
        }
    }
}
