package unnamed;

import android.media.RouteDiscoveryPreference;

/**
 * Holds only a static initializer; touching the class builds the preference once and discards it.
 */
public final class RouteDiscoverySetup {
    // Builds a route discovery preference once, when the class is loaded.
    static {
        SharedListHolder listHolder = SharedLists.HOLDER;
        new RouteDiscoveryPreference.Builder(FeatureList.DEFAULT, false).build();
    }
}
