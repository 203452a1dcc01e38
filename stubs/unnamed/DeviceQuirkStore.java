// Stand-in for CameraX camera2's DeviceQuirks: the quirks that apply to this device. None is known here.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DeviceQuirkStore {
    private static final DeviceQuirkStore INSTANCE = new DeviceQuirkStore();
    public final List<Object> quirks = new ArrayList<>();

    public static DeviceQuirkStore get() {
        return INSTANCE;
    }

    /** The first quirk of the class, or null. */
    public Object find(Class<?> quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
