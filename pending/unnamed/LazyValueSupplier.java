/*
 * Supplier whose result depends on kind: 0 passes source to AppConst.ThreadSafeDateFormat.a, 1
 * wraps it in a StringWrapper, and any other value returns its length; kinds 0 and 1 need source
 * to be a String.
 */
package unnamed;

import io.legado.app.constant.AppConst;

import java.util.function.Supplier;

public final class LazyValueSupplier implements Supplier {

    public final int kind;

    public final CharSequence source;

    public LazyValueSupplier(int arg, CharSequence arg2) {
        kind = arg;
        source = arg2;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return AppConst.ThreadSafeDateFormat.a((String) source);
            case 1:
                return new StringWrapper((String) source);
            default:
                return source.length();
        }
    }
}
