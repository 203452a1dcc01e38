// Stand-in for CameraX's CameraUseCaseAdapter.CameraId (camera-core, not served): a key made of the camera ids and the config's compatibility id.
package unnamed;

import java.util.Objects;

public final class CameraKeys {
    public final String cameraId;
    public final String secondaryId;
    public final Object compatibilityId;

    private CameraKeys(String cameraId, String secondaryId, Object compatibilityId) {
        this.cameraId = cameraId;
        this.secondaryId = secondaryId;
        this.compatibilityId = compatibilityId;
    }

    public static CameraKeys forId(String cameraId, String secondaryId, Object compatibilityId) {
        return new CameraKeys(cameraId, secondaryId, compatibilityId);
    }

    /** The key of a camera info (and of the secondary camera's info, when there is one). */
    public static CameraKeys forInfo(CameraInfoProvider info, CameraInfoProvider secondary) {
        return forId(info.getDeviceId(), secondary == null ? null : secondary.getDeviceId(), compatibilityId(info));
    }

    private static Object compatibilityId(CameraInfoProvider info) {
        return info instanceof ProxyDelegate ? ((ProxyDelegate) info).settings.key : null;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CameraKeys)) {
            return false;
        }
        CameraKeys key = (CameraKeys) other;
        return Objects.equals(cameraId, key.cameraId) && Objects.equals(secondaryId, key.secondaryId) && Objects.equals(compatibilityId, key.compatibilityId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cameraId, secondaryId, compatibilityId);
    }
}
