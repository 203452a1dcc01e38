// Stand-in for CameraX's LifecycleCameraRepository.Key (camera-lifecycle, not served): a lifecycle owner's identity hash with a camera key.
package unnamed;

import java.util.Objects;

public final class UseCaseBindingActivity {
    public final int ownerHash;
    public final Object cameraKey;

    public UseCaseBindingActivity(int ownerHash, Object cameraKey) {
        this.ownerHash = ownerHash;
        this.cameraKey = cameraKey;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UseCaseBindingActivity)) {
            return false;
        }
        UseCaseBindingActivity key = (UseCaseBindingActivity) other;
        return ownerHash == key.ownerHash && Objects.equals(cameraKey, key.cameraKey);
    }

    @Override
    public int hashCode() {
        return 31 * ownerHash + Objects.hashCode(cameraKey);
    }
}
