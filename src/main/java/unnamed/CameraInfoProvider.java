package unnamed;

import android.graphics.Rect;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public interface CameraInfoProvider {
    void addListener(Executor executor, FeatureCallback clientCallback);

    Set getCapabilities();

    int getFormat();

    ImageInfo getImageInfo();

    List getTracksOfType(int type);

    String getLabel();

    int getOptionValue(int option);

    Object getRawHandle();

    default CameraInfoProvider getImplementation() {
        return this;
    }

    default void setLogSink(ActivityBinding2 activityBinding2) {
        activityBinding2.getClass();
        LogSink2.activeBinding = activityBinding2;
    }

    Controller getController();

    Rect getCropRect();

    int getSensorRotation();

    String getDeviceId();

    Set getSupportedSizes();

    boolean isEnabled();

    boolean isReady();

    boolean isSupported();

    void setCallback(CallbackSink cameraCharacteristicsCallback);
}
