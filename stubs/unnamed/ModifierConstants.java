// Stand-in for Hutool's ModifierUtil.ModifierType: a modifier and its java.lang.reflect.Modifier flag.
package unnamed;

import java.lang.reflect.Modifier;

public enum ModifierConstants {
    STATIC(Modifier.STATIC);

    public final int modifier;

    ModifierConstants(int modifier) {
        this.modifier = modifier;
    }
}
