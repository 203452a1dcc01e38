/*
 * Wraps one of two DeferrableSurface calls as a Runnable. Kind 0 releases the surface, and any
 * other kind, not just 1, terminates it.
 */
package unnamed;

public final class PairedRunnable implements Runnable {
    public final int kind;
    public final DeferrableSurface target;

    public PairedRunnable(DeferrableSurface deferrableSurface, int i) {
        this.kind = i;
        this.target = deferrableSurface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        DeferrableSurface deferrableSurface = this.target;
        switch (i) {
            case 0:
                deferrableSurface.release();
                return;
            default:
                deferrableSurface.terminate();
                return;
        }
    }
}
