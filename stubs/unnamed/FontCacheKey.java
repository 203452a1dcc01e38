// Stand-in for appcompat's internal font-variation cache key (library code, not rebuilt): the three values
// the library copies key the cache by, compared by value.
package unnamed;

import android.graphics.Typeface;

import java.util.Objects;

public final class FontCacheKey {
    public final Typeface typeface;
    public final String settings;
    public final int weightAdjustment;

    public FontCacheKey(Typeface typeface, String settings, int weightAdjustment) {
        this.typeface = typeface;
        this.settings = settings;
        this.weightAdjustment = weightAdjustment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FontCacheKey)) return false;
        FontCacheKey k = (FontCacheKey) o;
        return weightAdjustment == k.weightAdjustment && Objects.equals(typeface, k.typeface)
                && Objects.equals(settings, k.settings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(typeface, settings, weightAdjustment);
    }
}
