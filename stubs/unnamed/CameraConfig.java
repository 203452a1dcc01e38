// Stand-in for CameraX's CameraConfig (camera-core, not served): an option map read with defaults; only the members this code calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CameraConfig {
    public static final ConfigOption FEATURE_OPTION = new ConfigOption("camerax.core.camera.isPostviewSupported");
    public static final ConfigOption SECONDARY_FEATURE_OPTION = new ConfigOption("camerax.core.camera.isCaptureProcessProgressSupported");

    private final Map<ConfigOption, Object> options = new HashMap<>();
    /** The compatibility id: configs with the same id share cached camera infos. */
    public final Object key = new Object();

    /** Makes the option map ready to be read; this stand-in holds it from construction. */
    public void prepare() {
    }

    public Object retrieveOption(ConfigOption option, Object defaultValue) {
        Object value = options.get(option);
        return value != null ? value : defaultValue;
    }
}
