package unnamed;

import android.media.RouteDiscoveryPreference;

import java.util.Collections;
import java.util.List;

/**
 * Holds only a static initializer; touching the class builds the preference once and discards it.
 */
public final class RouteDiscoverySetup {
    // Builds a route discovery preference once, when the class is loaded.
    static {
        List<String> listHolder = Collections.emptyList();
        new RouteDiscoveryPreference.Builder(listHolder, false).build();
    }
}
