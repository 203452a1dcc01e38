/*
 * Camera info wrapper that forwards isEnabled and isReady to the inherited delegate, while
 * getImplementation returns the provider given at construction. The constructor calls prepare on
 * the config before it reads two boolean feature options, each with FALSE as the default.
 */
package unnamed;

public final class ProxyDelegate extends DelegatingCameraInfo {
    public final CameraConfig settings;
    public final CameraInfoProvider implementation;

    /**
     * The same provider goes both to the superclass and into implementation.
     */
    public ProxyDelegate(CameraInfoProvider recyclerView, CameraConfig layoutManager) {
        super(recyclerView);
        this.implementation = recyclerView;
        this.settings = layoutManager;
        layoutManager.prepare();
        ConfigOption itemDecorationAdder = CameraConfig.FEATURE_OPTION;
        Boolean defaultValue = Boolean.FALSE;
        boolean hasItemDecoration = ((Boolean) layoutManager.retrieveOption(itemDecorationAdder, defaultValue)).booleanValue();
        boolean hasNestedChildDraw = ((Boolean) layoutManager.retrieveOption(CameraConfig.SECONDARY_FEATURE_OPTION, defaultValue)).booleanValue();
    }

    @Override
    public final boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public final CameraInfoProvider getImplementation() {
        CameraInfoProvider recyclerView = this.implementation;
        return recyclerView;
    }

    @Override
    public final boolean isReady() {
        return delegate.isReady();
    }
}
