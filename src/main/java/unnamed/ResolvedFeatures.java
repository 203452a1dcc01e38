/*
 * Holds an insertion-ordered set of features, and mode records which constructor ran. The
 * one-argument constructor sets mode 0, and its toString lists the features. The no-argument one
 * sets mode 1 with an empty set, and its toString falls back to Object.toString.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class ResolvedFeatures {
    public final int mode;
    public final LinkedHashSet features;

    public ResolvedFeatures(LinkedHashSet features) {
        this.mode = 0;
        this.features = features;
    }

    @Override
    public String toString() {
        switch(this.mode) {
            case 0:
                return "ResolvedFeatureGroup(features=" + this.features + ")";
            default:
                return super.toString();
        }
    }

    public ResolvedFeatures() {
        this.mode = 1;
        this.features = new LinkedHashSet();
    }
}
