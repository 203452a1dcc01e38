// Stand-in for CameraX's DualSurfaceProcessor output-surface close lambda.
package unnamed;

import android.view.Surface;

import androidx.core.util.Consumer;

/**
 * On any event, closes the output and drops its surface from both processor collections; kind is
 * not read.
 */
public final class OnFrameCallback implements Consumer<Object> {
    public final SurfaceProcessor processor;
    public final SurfaceOutput output;
    public final int kind;

    public OnFrameCallback(SurfaceProcessor processor, SurfaceOutput output, int kind) {
        this.processor = processor;
        this.output = output;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        output.close();
        Surface surface = (Surface) processor.l0.remove(output);
        if (surface != null) {
            processor.X.outputs.remove(surface);
        }
    }
}
