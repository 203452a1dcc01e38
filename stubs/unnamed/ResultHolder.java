// Stand-in for camera-pipe's RequestFailure (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import kotlin.reflect.KClass;

public interface ResultHolder {
    boolean wasImageCaptured();

    int getReason();

    Object getAs(KClass type);
}
