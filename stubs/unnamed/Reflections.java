// Stand-in for Hutool's ReflectUtil.invoke: calls the named method of an object by reflection.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Reflections {

    private Reflections() {
    }

    /** Invokes the first method named methodName (declared on the object's class or a superclass) taking args.length parameters. */
    public static Object invoke(Object obj, String methodName, Object... args) {
        for (Class<?> type = obj.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(obj, args);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("No such method: [" + methodName + "]");
    }
}
