/*
 * Snapshot of a color state list, a configuration and the theme's hashCode; the theme itself is
 * not kept.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemeSnapshot {
    public final ColorStateList colorStates;
    public final Configuration configuration;
    public final int themeHash;

    public ThemeSnapshot(ColorStateList colorStateList, Configuration configuration, Resources.Theme theme) {
        this.colorStates = colorStateList;
        this.configuration = configuration;
        // A null theme is recorded as 0.
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
