/*
 * Forwards every CameraDevice state event to each callback in the list held by callbacks, in list
 * order, reading the list again on each event so later changes to the holder's value apply.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.List;

/** A {@link CameraDevice.StateCallback} implementation that fans calls out to a list of them. */
public final class CompositeStateCallback extends CameraDevice.StateCallback {
  /**
   * Its value must be a List of StateCallback before the first event; an exception from one
   * callback stops delivery to the rest.
   */
  public ObjectHolder callbacks;

  @Override
  public final void onOpened(CameraDevice device) {
    for (CameraDevice.StateCallback callback : (List<CameraDevice.StateCallback>) callbacks.value) {
      callback.onOpened(device);
    }
  }

  @Override
  public final void onDisconnected(CameraDevice device) {
    for (CameraDevice.StateCallback callback : (List<CameraDevice.StateCallback>) callbacks.value) {
      callback.onDisconnected(device);
    }
  }

  @Override
  public final void onError(CameraDevice device, int error) {
    for (CameraDevice.StateCallback callback : (List<CameraDevice.StateCallback>) callbacks.value) {
      callback.onError(device, error);
    }
  }

  @Override
  public final void onClosed(CameraDevice device) {
    for (CameraDevice.StateCallback callback : (List<CameraDevice.StateCallback>) callbacks.value) {
      callback.onClosed(device);
    }
  }
}
