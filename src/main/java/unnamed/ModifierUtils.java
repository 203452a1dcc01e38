/*
 * Checks a reflected field or method against modifier constants by OR-ing their bits into one mask
 * and testing it against the member's modifiers.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ModifierUtils {
    public static boolean hasFieldModifiers(Field field, ModifierConstants... modifierArr) {
        // A null member returns false, and so does a modifier list that ArrayUtils.isNullOrEmpty
        // rejects.
        if (field == null || ArrayUtils.isNullOrEmpty(modifierArr)) {
            return false;
        }
        int modifiers = field.getModifiers();
        int mask = modifierArr[0].modifier;
        for (int i = 1; i < modifierArr.length; i++) {
            mask = modifierArr[i].modifier | mask;
        }
        // True when any one of the given modifiers is present, not all of them; for example, masks
        // 1 and 8 combine to 9, and a member with only 8 set passes.
        return (modifiers & mask) != 0;
    }

    /**
     * Applies the same any-of mask test to a method's modifiers.
     */
    public static boolean hasMethodModifiers(Method method, ModifierConstants... modifierArr) {
        if (method == null || ArrayUtils.isNullOrEmpty(modifierArr)) {
            return false;
        }
        int modifiers = method.getModifiers();
        int mask = modifierArr[0].modifier;
        for (int i = 1; i < modifierArr.length; i++) {
            mask = modifierArr[i].modifier | mask;
        }
        return (modifiers & mask) != 0;
    }
}
