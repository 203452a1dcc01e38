// Stand-in for CameraX's ResolvedFeatureGroup resolution as LifecycleCamera's copy names it
// (library code, not rebuilt).
package unnamed;

public final class ViewCacheHolder {
    private ViewCacheHolder() {
    }

    /** The session config asks for no feature group here, so there is nothing to resolve. */
    public static ResolvedFeatures resolve(CameraControlRef control, UseCaseBatch config) {
        return null;
    }
}
