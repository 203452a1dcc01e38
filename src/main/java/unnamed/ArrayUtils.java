/*
 * Static helpers for reflected arrays. filterAccessors keeps only the fields or getter and setter
 * methods that pass a fixed rule chosen by the filter's kind. insertElements builds a larger array
 * with elements spliced in at an index, and toDisplayString renders a primitive or object array as
 * text. The null, empty and is-array checks are used by insertElements and can also be called on
 * their own.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class ArrayUtils {
    /**
     * Returns null for null input. Otherwise it returns a new array of the same component type
     * holding the accepted elements in their original order.
     */
    final public static Object[] filterAccessors(Object[] input, ExceptionThrower filter) {
        if(input != null) {
            ArrayList<Object> filteredElements = new ArrayList<>(input.length);

            for(Object element : input) {
                int filterKind = filter.kind;
                boolean accepted;

                // kind 12 filters fields, every other kind filters accessor methods
                switch (filterKind) {
                    case 12: {
                        Field field = (Field)element;

                        accepted = false;
                        // A field passes only when it is not static and is not named this$0, so an
                        // inner class's reference to its enclosing instance is dropped.
                        if (!ModifierUtils.hasFieldModifiers(field, ModifierConstants.STATIC)) {
                            ReflectionLogger logger = ReflectionHelpers.logger;
                            accepted = !"this$0".equals(field.getName());
                        }
                        break;
                    }
                    default: {
                        Method method = (Method)element;

                        ReflectionLogger logger = ReflectionHelpers.logger;
                        if (method == null) {
                            accepted = false;
                        } else {

                            // A method passes as a getter when it has no parameters and its
                            // lowercased name starts with get or is, or as a setter when it has
                            // one parameter and its name starts with set. getClass and any method
                            // with two or more parameters are rejected. Because the name is
                            // lowercased, names such as GETX or isolate also count.
                            int parameterCount = method.getParameterCount();
                            if (parameterCount > 1) {
                                accepted = false;
                            } else {

                                String methodName = method.getName();
                                if ("getClass".equals(methodName)) {
                                    accepted = false;
                                } else {
                                    String methodName2 = methodName.toLowerCase();
                                    switch (parameterCount) {
                                        case 0: {
                                            accepted = methodName2.startsWith("get") || methodName2.startsWith("is");
                                            break;
                                        }
                                        case 1: {
                                            accepted = methodName2.startsWith("set");
                                            break;
                                        }
                                        default: {
                                            accepted = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }

                if(!accepted) {
                    element = null;
                }

                if(element != null) {
                    filteredElements.add(element);
                }
            }

            // Creating the result with Array.newInstance on the input's component type keeps the
            // runtime type, so a Method[] input yields a Method[] rather than an Object[].
            Class<?> componentType = input.getClass().getComponentType();
            input = filteredElements.toArray((Object[]) Array.newInstance(componentType, filteredElements.size()));
        }

        return input;
    }

    /**
     * Returns the original array when elements is null or empty. An empty array is replaced by the
     * elements array itself, not by a copy of it.
     */
    final public static Object[] insertElements(Object[] array, int index, Object... elements) {
        if(!isNullOrEmpty(elements)) {
            if(isArray2(array) && Array.getLength(array) == 0) {
                array = elements;
            } else {
                int length = Array.getLength(array);

                // A negative index counts from the end. For length 5, -2 becomes 5 + (-2) = 3, and
                // -7 also becomes 3 because Java's remainder -7 % 5 is -2.
                if(index < 0) {
                    index = length + index % length;
                }

                Class<?> componentType = array.getClass().getComponentType();

                Object source = componentType.isPrimitive() ? ValueConverter.fromJson(array.getClass(), elements, false) : elements;

                // An index past the end leaves a gap of nulls. Length 3, index 5 and two elements
                // give size 7: slots 0–2 are copied, 3–4 stay null and the elements go to 5–6.
                Object newArray = Array.newInstance(componentType, Math.max(length, index) + elements.length);

                System.arraycopy(array, 0, newArray, 0, Math.min(length, index));
                System.arraycopy(source, 0, newArray, index, elements.length);

                // The tail from index onward is shifted right by elements.length only when the
                // index falls inside the original array.
                if (index < length) {
                    System.arraycopy(array, index, newArray, index + elements.length, length - index);
                }
                array = (Object[]) newArray;
            }
        }

        return array;
    }

    final public static boolean isArray2(Object input) {
        return input != null && input.getClass().isArray();
    }

    final public static boolean isNullOrEmpty(Object[] input) {
        return input == null || input.length == 0;
    }

    final public static boolean isNotEmpty(Object[] input) {
        return input != null && input.length != 0;
    }

    final public static String toDisplayString(Object array) {
        if(array == null) {
            return null;
        } else {
            // Primitive arrays are tested first because they cannot be cast to Object[]. Object
            // arrays go through deepToString, so nested arrays print their contents, and anything
            // else falls back to its own toString.
            if(array instanceof long[]) {
                return Arrays.toString((long[]) array);
            }
            if(array instanceof int[]) {
                return Arrays.toString((int[]) array);
            }
            if(array instanceof short[]) {
                return Arrays.toString((short[]) array);
            }
            if(array instanceof char[]) {
                return Arrays.toString((char[]) array);
            }
            if(array instanceof byte[]) {
                return Arrays.toString((byte[]) array);
            }
            if(array instanceof boolean[]) {
                return Arrays.toString((boolean[]) array);
            }
            if(array instanceof float[]) {
                return Arrays.toString((float[]) array);
            }
            if(array instanceof double[]) {
                return Arrays.toString((double[]) array);
            }
            if(isArray2(array)) {
                try {
                    return Arrays.deepToString((Object[]) array);
                } catch (Exception ignored) {}
            }

            return array.toString();
        }
    }
}
