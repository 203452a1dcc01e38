/*
 * Supplier whose result depends on kind. Kind 0 looks up the application info of the
 * com.google.android.gms package through the PackageManager of the Context in holder.first. It
 * returns that info in a ResultWrapper, or Absent when the package is not found. Every other kind
 * wraps holder.second, as a Supplier2, in a LazyProvider inside a ResultWrapper.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Objects;

public final class ProviderFactory implements Supplier2 {
    public final int kind;
    public final Holder holder;

    public ProviderFactory(Holder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        Status status;
        int kind = this.kind;
        Holder holder = this.holder;
        switch (kind) {
            case 0:
                Context context = (Context) holder.first;
                Object current = GmsState.current;
                try {
                    status = new ResultWrapper(Objects.requireNonNull(context.getPackageManager().getApplicationInfo("com.google.android.gms", 0)));
                } catch (PackageManager.NameNotFoundException notFound) {
                    status = Absent.INSTANCE;
                }
                return status;
            default:
                return new ResultWrapper(new LazyProvider((Supplier2) holder.second));
        }
    }
}
