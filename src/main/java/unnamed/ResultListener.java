package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * Marker type; it adds no members to ActivityResultCallback.
 */
public interface ResultListener extends ActivityResultCallback {
}
