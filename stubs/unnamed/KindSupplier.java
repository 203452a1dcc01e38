// Stand-in for the library's lambda supplier by kind (library code, not rebuilt): only the kind the library copies
// create; kind 9 supplies the class loader to load services with (the thread's, else this class's).
package unnamed;

import java.util.function.Supplier;

public class KindSupplier implements Supplier {
    public final int kind;

    public KindSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : KindSupplier.class.getClassLoader();
    }
}
