package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** kotlin.jvm.internal.Reflection's class references under an invented name. */
public final class ClassReferences {

    /** The KClass of a Java class (Reflection.getOrCreateKotlinClass). */
    public static KClass of(Class<?> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }

    /** Same as of. */
    public static KClass getKotlinClass(Class<?> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
