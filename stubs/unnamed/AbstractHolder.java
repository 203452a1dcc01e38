// Stand-in for the settable future media3 and CameraX build on (Guava's SettableFuture/AbstractFuture): only the members this code calls.
package unnamed;

public abstract class AbstractHolder extends FutureBase {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable error) {
        return super.setException(error);
    }
}
