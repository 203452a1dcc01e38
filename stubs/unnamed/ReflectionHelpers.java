// Stand-in for Hutool's ReflectUtil static caches: only the field this code reads.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ReflectionHelpers {

    public static final ReflectionLogger logger = new ReflectionLogger(new ConcurrentHashMap());

    private ReflectionHelpers() {
    }
}
