/*
 * Builds, for one class, an insertion-ordered map from property name to PropertyInfo that pairs
 * each field with its accessor methods. Record classes take a short path: each filtered field is
 * matched to a public zero-argument method of the same name, giving an entry with no setter. Other
 * classes scan instance fields and pair each with a getter and a setter from findProperty. The
 * exact-name pass runs first, then a case-insensitive pass fills whichever side is still missing,
 * and each side then gets its transient and annotation flags. Entries go in with putIfAbsent, so
 * the first field seen under a name wins and later duplicates are dropped.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ClassPropertyMap implements Serializable {
    /**
     * Maps PropertyInfo.name() to PropertyInfo. It is filled once by the constructor and returned
     * directly, not copied, by getProperties(false).
     */
    public final LinkedHashMap properties = new LinkedHashMap();

    public ClassPropertyMap(Class cls) {
        Preconditions.checkNotNull(cls);
        if (ClassKinds.isRecord(cls)) {
            ReflectionLock reflectionLock = ReflectionCache.lock;
            // getMethods returns public methods, inherited ones included; only those with no
            // parameters can act as record accessors.
            Method[] methods = cls.getMethods();
            ArrayList arrayList = new ArrayList();
            for (Method method : methods) {
                if (method.getParameterCount() == 0) {
                    arrayList.add(method);
                }
            }
            Logger2 fieldFilter = new Logger2(12);
            Preconditions.checkNotNull(cls);
            // Fields come from the shared per-class cache and are then narrowed by fieldFilter
            // before matching.
            Field[] fields = (Field[]) ReflectionImpl.getProperties(
                    (Field[]) ReflectionCache.fieldCache.computeIfAbsent(cls, new MemberLoader(4, cls)), fieldFilter);
            for (Field field : fields) {
                int size = arrayList.size();
                int i = 0;
                // Every zero-argument method is tested against the field; if more than one shares
                // the field's name, putIfAbsent keeps the first match.
                while (i < size) {
                    Method accessor = (Method) arrayList.get(i);
                    i++;
                    if (field.getName().equals(accessor.getName())) {
                        PropertyInfo propertyInfo = new PropertyInfo(field, accessor, null);
                        this.properties.putIfAbsent(propertyInfo.name(), propertyInfo);
                    }
                }
            }
            // Returning here skips the transient and annotation analysis, so this class sets none
            // of those flags for record entries.
            return;
        }
        Logger2 methodFilter = new Logger2(13);
        ReflectionLock reflectionLock2 = ReflectionCache.lock;
        Preconditions.checkNotNull(cls);
        Method[] methods2 = (Method[]) ReflectionImpl.getProperties(
                (Method[]) ReflectionCache.methodCache.computeIfAbsent(cls, new MemberLoader(3, cls)), methodFilter);
        Preconditions.checkNotNull(cls);
        // Unlike the record path, these fields are not filtered; only static fields and the field
        // named "this$0" are skipped below.
        for (Field field2 : (Field[]) ReflectionCache.fieldCache.computeIfAbsent(cls, new MemberLoader(4, cls))) {
            if (!ModifierUtils.hasModifier(field2, Modifier.STATIC) && !"this$0".equals(field2.getName())) {
                // The exact-case result is the object that gets stored; only its null sides are
                // patched from the case-insensitive pass.
                PropertyInfo propertyInfo = findProperty(field2, methods2, false);
                if (propertyInfo.getter == null || propertyInfo.setter == null) {
                    // fall back to a case-insensitive accessor lookup
                    PropertyInfo caseInsensitive = findProperty(field2, methods2, true);
                    if (propertyInfo.getter == null) {
                        propertyInfo.getter = caseInsensitive.getter;
                    }
                    if (propertyInfo.setter == null) {
                        propertyInfo.setter = caseInsensitive.setter;
                    }
                }
                Field field3 = propertyInfo.field;
                Modifier modifier = Modifier.TRANSIENT;
                // The getter side counts as transient if the field is transient, else if the
                // getter has the transient modifier, else if java.beans.Transient loads and is
                // present on the getter; with no getter, only the field modifier counts.
                boolean getterTransient = ModifierUtils.hasModifier(field3, new Modifier[]{modifier});
                if (!getterTransient && propertyInfo.getter != null) {
                    getterTransient = ModifierUtils.hasMethodModifier(propertyInfo.getter, modifier);
                    if (!getterTransient) {
                        HashSet annotationCache = AnnotationUtils.cache;
                        Class transientClass = null;
                        try {
                            transientClass = Class.forName("java.beans.Transient");
                        } catch (ClassNotFoundException e) {
                            // java.beans may be absent
                        }
                        if (transientClass != null) {
                            getterTransient = AnnotationUtils.hasAnnotation(propertyInfo.getter, transientClass);
                        } else {
                            getterTransient = false;
                        }
                    }
                }
                propertyInfo.transientGetter = getterTransient;
                // The setter side repeats the same three checks against the setter, so the two
                // flags can differ when only one accessor is marked.
                boolean setterTransient = ModifierUtils.hasModifier(field3, modifier);
                if (!setterTransient && propertyInfo.setter != null) {
                    setterTransient = ModifierUtils.hasMethodModifier(propertyInfo.setter, modifier);
                    if (!setterTransient) {
                        HashSet annotationCache = AnnotationUtils.cache;
                        Class transientClass = null;
                        try {
                            transientClass = Class.forName("java.beans.Transient");
                        } catch (ClassNotFoundException e) {
                            // java.beans may be absent
                        }
                        if (transientClass != null) {
                            setterTransient = AnnotationUtils.hasAnnotation(propertyInfo.setter, transientClass);
                        } else {
                            setterTransient = false;
                        }
                    }
                }
                propertyInfo.transientSetter = setterTransient;
                // Read is annotated if PropertyAnnotation is on the field or the getter, and write
                // if it is on the field or the setter, so a field-level annotation marks both
                // sides.
                propertyInfo.annotatedRead = AnnotationUtils.hasAnnotation(field3, PropertyAnnotation.class)
                        || AnnotationUtils.hasAnnotation(propertyInfo.getter, PropertyAnnotation.class);
                propertyInfo.annotatedWrite = AnnotationUtils.hasAnnotation(field3, PropertyAnnotation.class)
                        || AnnotationUtils.hasAnnotation(propertyInfo.setter, PropertyAnnotation.class);
                // Every field that reaches here is stored, even when both getter and setter are
                // still null after the two passes.
                this.properties.putIfAbsent(propertyInfo.name(), propertyInfo);
            }
        }
    }

    /**
     * Makes one scan of methodArr for a getter (no parameters) and a setter (at least one
     * parameter, the first assignable to the field type). It stops once both are found; otherwise
     * the last match of each kind wins. With ignoreCase, both names are lowercased and capitalized
     * is the lowercased field name. For example, field "isOpen" then matches getters named
     * "isOpen", "getIsOpen" or "isIsOpen" in any case. It always returns a PropertyInfo, with null
     * for any side not found.
     */
    public static PropertyInfo findProperty(Field field, Method[] methodArr, boolean ignoreCase) {
        String name = field.getName();
        Class<?> type = field.getType();
        HashSet hashSet = PropertyNames.names;
        // Both the primitive and the boxed Boolean type enable the "is" getter forms.
        boolean isBoolean = type == Boolean.class || type == Boolean.TYPE;
        Method getter = null;
        Method setter = null;
        for (Method method : methodArr) {
            String methodName = method.getName();
            String fieldName;
            String capitalized;
            if (ignoreCase) {
                methodName = methodName.toLowerCase();
                fieldName = name.toLowerCase();
                capitalized = fieldName;
            } else {
                capitalized = Strings.capitalize(name);
                fieldName = name;
            }
            if (method.getParameterCount() == 0) {
                // A boolean field starting with "is" accepts its own name, get plus name, or is
                // plus name; any other boolean accepts is plus name; every type also accepts get
                // plus name.
                boolean booleanMatch = isBoolean && (fieldName.startsWith("is")
                        ? methodName.equals(fieldName) || ("get" + capitalized).equals(methodName)
                                || ("is" + capitalized).equals(methodName)
                        : ("is" + capitalized).equals(methodName));
                if (booleanMatch || ("get" + capitalized).equals(methodName)) {
                    getter = method;
                }
            } else {
                boolean setterMatch;
                if (!methodName.startsWith("set")) {
                    setterMatch = false;
                } else {
                    setterMatch = ("set" + capitalized).equals(methodName);
                    if (!setterMatch && isBoolean && fieldName.startsWith("is")) {
                        // a boolean "isX" field may also have a "setX" setter
                        String withoutIs = fieldName;
                        if (!Strings.isEmpty(fieldName) && !Strings.isEmpty("is") && withoutIs.startsWith("is")) {
                            withoutIs = Strings.drop(2, withoutIs);
                        }
                        StringBuilder sb = new StringBuilder("set");
                        setterMatch = sb.append(withoutIs).toString().equals(methodName);
                    }
                }
                // isAssignableFrom accepts a parameter of the field type or a subtype: an Integer
                // parameter passes for a Number field, but a Number parameter fails for an Integer
                // field.
                if (setterMatch && type.isAssignableFrom(method.getParameterTypes()[0])) {
                    setter = method;
                }
            }
            if (getter != null && setter != null) {
                break;
            }
        }
        return new PropertyInfo(field, getter, setter);
    }

    /**
     * false returns the live internal map, so caller changes alter this object. true returns a new
     * TransformingMap with KeyTransformer(1) over a HashMap of capacity map.size() and load factor
     * 1.0, which holds every entry without a rehash: 5 entries give capacity 8 and threshold 8.
     */
    public final Map getProperties(boolean transformed) {
        Map map = this.properties;
        if (transformed) {
            WrappedMap transformingMap = new TransformingMap(new HashMap(map.size(), 1.0f), new KeyTransformer(1));
            transformingMap.putAll(map);
            return transformingMap;
        }
        return map;
    }
}
