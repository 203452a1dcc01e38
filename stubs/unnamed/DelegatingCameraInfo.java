// Stand-in for CameraX's ForwardingCameraInfo (camera-core, not served): hands every call on to the wrapped camera info.
package unnamed;

import android.graphics.Rect;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class DelegatingCameraInfo implements CameraInfoProvider {
    protected final CameraInfoProvider delegate;

    public DelegatingCameraInfo(CameraInfoProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public void addListener(Executor executor, FeatureCallback clientCallback) {
        delegate.addListener(executor, clientCallback);
    }

    @Override
    public Set getCapabilities() {
        return delegate.getCapabilities();
    }

    @Override
    public int getFormat() {
        return delegate.getFormat();
    }

    @Override
    public ImageInfo getImageInfo() {
        return delegate.getImageInfo();
    }

    @Override
    public List getTracksOfType(int type) {
        return delegate.getTracksOfType(type);
    }

    @Override
    public String getLabel() {
        return delegate.getLabel();
    }

    @Override
    public int getOptionValue(int option) {
        return delegate.getOptionValue(option);
    }

    @Override
    public Object getRawHandle() {
        return delegate.getRawHandle();
    }

    @Override
    public CameraInfoProvider getImplementation() {
        return delegate.getImplementation();
    }

    @Override
    public Controller getController() {
        return delegate.getController();
    }

    @Override
    public Rect getCropRect() {
        return delegate.getCropRect();
    }

    @Override
    public int getSensorRotation() {
        return delegate.getSensorRotation();
    }

    @Override
    public String getDeviceId() {
        return delegate.getDeviceId();
    }

    @Override
    public Set getSupportedSizes() {
        return delegate.getSupportedSizes();
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public boolean isSupported() {
        return delegate.isSupported();
    }

    @Override
    public void setCallback(CallbackSink cameraCharacteristicsCallback) {
        delegate.setCallback(cameraCharacteristicsCallback);
    }
}
