/*
 * Converts an object into an insertion-ordered map and answers reflective questions about whether
 * a class has bean-style accessors. toMap picks a copier by input kind (a Map, a BeanLike, or any
 * other object). Each copier gets a fresh LinkedHashMap and MapOptions holding an optional
 * property filter. getCachedInfo keeps one holder per class in BeanRegistry's shared cache.
 * hasSetter and hasGetter fall back to hasPublicInstanceField when no matching public method is
 * found.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BeanUtils {

    /**
     * Listing property names limits the copy to those names and sizes the map to their count. With
     * no names there is no filter and the capacity is 16. A null bean returns null instead of an
     * empty map.
     */
    public static Map toMap(Object bean, String... properties) {
        FieldFilter filter = null;
        int size = 16;

        if (ArrayUtils.isNotEmpty(properties)) {
            int length = properties.length;
            HashSet newSet = SetFactory.newHashSet(properties);
            filter = new FieldFilter(newSet, 3);
            size = length;
        }

        // The load factor is 1.0, so for 3 names the capacity of 3 rounds up to a 4-slot table
        // that holds all three entries without a resize.
        LinkedHashMap map = new LinkedHashMap(size, 1.0f);

        if (bean != null) {
            MapOptions options = MapOptions.create();
            options.filter = filter;

            // This is the runtime class of the target map, a LinkedHashMap, not the class of the
            // bean.
            Class entityClass = map.getClass();

            if (bean instanceof Map) {
                return (Map) new MapWrapper((Map) bean, map, entityClass, options).copy();
            } else if (bean instanceof BeanLike) {
                return (Map) new BeanWrapper((BeanLike) bean, map, entityClass, options, 2).copy();
            } else {
                return (Map) new MapWrapper(options, bean, entityClass, map).copy();
            }
        }
        return null;
    }

    public static BeanInfoHolder getCachedInfo(Class clazz) {
        ClassWrapper classWrapper = new ClassWrapper(clazz);
        // Because computeIfAbsent is used, the ComputeFunction runs only when the class has no
        // entry yet; later calls return the stored holder.
        return (BeanInfoHolder) BeanRegistry.INSTANCE.cache.computeIfAbsent(clazz, new ComputeFunction(classWrapper, 1));
    }

    public static boolean hasPublicInstanceField(Class clazz) {
        if (clazz == null || !ClassUtils.isBeanCandidate(clazz)) {
            return false;
        }
        // getFields returns only public fields, including inherited ones, so the check only needs
        // to reject static fields.
        for (Field field : clazz.getFields()) {
            if (ModifierUtils.hasModifier(field, ModifierType.PUBLIC) && !ModifierUtils.hasModifier(field, ModifierType.STATIC)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasSetter(Class clazz) {
        if (clazz != null && ExcludedType.class != clazz && ClassUtils.isBeanCandidate(clazz)) {
            for (Method method : clazz.getMethods()) {
                // Any public one-argument method whose name starts with "set" counts, whatever its
                // return type.
                if (method.getParameterCount() == 1 && method.getName().startsWith("set")) {
                    return true;
                }
            }
        }
        return hasPublicInstanceField(clazz);
    }

    public static boolean hasGetter(Class clazz) {
        if (ClassUtils.isBeanCandidate(clazz)) {
            for (Method method : clazz.getMethods()) {
                if (method.getParameterCount() == 0) {
                    String name = method.getName();
                    // getClass is excluded because every object has it; an "is" prefix is accepted
                    // whatever the return type.
                    if ((name.startsWith("get") || name.startsWith("is")) && !"getClass".equals(name)) {
                        return true;
                    }
                }
            }
        }
        return hasPublicInstanceField(clazz);
    }
}
