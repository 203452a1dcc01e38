// Stand-in for Guava's ListenableFuture under the name the decompiled CameraX code uses.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface ExecutionFuture extends ListenableFuture<Object> {
}
