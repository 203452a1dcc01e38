/*
 * Packages one of two loading steps as a PrivilegedAction, so either can be handed to code that
 * runs such actions and returns their result.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

import org.mozilla.javascript.LazilyLoadedCtor;

public final class PrivilegedLoader implements PrivilegedAction {
    public final int kind;
    public final Object payload;

    public PrivilegedLoader(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // java.security.PrivilegedAction
    public final Object run() {
        int i = this.kind;
        Object obj = this.payload;
        // Kind 0 expects a LazilyLoadedCtor payload; every other kind, not just 1, casts the
        // payload to ClassLoader and returns a ServiceLoader for ServiceProvider.
        switch (i) {
            case 0:
                return LazilyLoadedCtor.a((LazilyLoadedCtor) obj);
            default:
                return ServiceLoader.load(ServiceProvider.class, (ClassLoader) obj);
        }
    }
}
