/*
 * Resolver for CallbackToFutureAdapter that stores the completer on a DeferrableSurface under its
 * lock. Kind 0 sets terminationCompleter and any other kind sets closeCompleter. The returned
 * string serves as the future's debug tag.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

public final class CompleterCallback implements Resolver {
    public final int kind;
    public final DeferrableSurface surface;

    public CompleterCallback(DeferrableSurface deferrableSurface, int i) {
        this.kind = i;
        this.surface = deferrableSurface;
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        switch (this.kind) {
            case 0:
                DeferrableSurface deferrableSurface = this.surface;
                synchronized (deferrableSurface.lock) {
                    deferrableSurface.terminationCompleter = completer;
                }
                return "DeferrableSurface-termination(" + deferrableSurface + ")";
            // Every kind other than 0 ends up here; for example, both 1 and 7 set closeCompleter.
            default:
                DeferrableSurface deferrableSurface2 = this.surface;
                synchronized (deferrableSurface2.lock) {
                    deferrableSurface2.closeCompleter = completer;
                }
                return "DeferrableSurface-close(" + deferrableSurface2 + ")";
        }
    }
}
