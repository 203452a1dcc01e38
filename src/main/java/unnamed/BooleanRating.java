/*
 * A rating that is either unset or rated true/false, written to a Bundle with type tag 3 under
 * Bundleable.FIELD_TYPE plus two boolean entries keyed by short base-36 strings.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class BooleanRating extends Bundleable {
    public static final String FIELD_IS_RATED;
    public static final String FIELD_VALUE;
    public final boolean isRated;
    public final boolean value;

    static {
        // Reading the field makes sure that class is initialized first.
        String str = AudioConstants.TAG;
        // Integer.toString(n, 36) gives the keys "1" and "2", keeping the Bundle compact.
        FIELD_IS_RATED = Integer.toString(1, 36);
        FIELD_VALUE = Integer.toString(2, 36);
    }

    /**
     * The unrated form also stores value=false, so all unrated instances compare equal.
     */
    public BooleanRating() {
        isRated = false;
        value = false;
    }

    public BooleanRating(boolean value) {
        isRated = true;
        this.value = value;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(Bundleable.FIELD_TYPE, 3);
        bundle.putBoolean(FIELD_IS_RATED, isRated);
        bundle.putBoolean(FIELD_VALUE, value);
        return bundle;
    }

    @Override
    public final boolean isRated() {
        return isRated;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof BooleanRating) {
            BooleanRating booleanRating = (BooleanRating) other;
            // Both fields count, so an unrated rating never equals BooleanRating(false) even
            // though both hold value=false.
            return value == booleanRating.value && isRated == booleanRating.isRated;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Boolean.valueOf(isRated), Boolean.valueOf(value));
    }
}
