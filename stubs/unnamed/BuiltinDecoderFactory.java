// Stand-in for coil's BitmapFactoryDecoder.Factory: holds the lock that limits parallel decodes.
package unnamed;

import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

public final class BuiltinDecoderFactory {
    public final Semaphore config = SemaphoreKt.Semaphore(4, 0);
}
