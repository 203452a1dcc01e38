// Stand-in for protobuf-lite's GeneratedMessageLite: only the members this code calls.
package unnamed;

/**
 * Keeps default instances in a concurrent map keyed by class and loads an unregistered class to
 * run its registration; dynamicMethod always throws here, while protobuf-lite leaves it abstract
 * for generated messages.
 */
public abstract class GeneratedMessageBase {
    public UnknownFields unknownFields = UnknownFields.DEFAULT;

    private static final java.util.Map<Class<?>, GeneratedMessageBase> defaultInstances =
            new java.util.concurrent.ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, GeneratedMessageBase defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public static void registerDefault(Class<?> type, GeneratedMessageBase defaultInstance) {
        registerDefaultInstance(type, defaultInstance);
    }

    /** The registered default instance of type, initialising the class first when none is registered yet. */
    public static GeneratedMessageBase defaultInstanceFor(Class<? extends GeneratedMessageBase> type) {
        GeneratedMessageBase result = defaultInstances.get(type);
        if (result == null) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            result = defaultInstances.get(type);
        }
        if (result == null) {
            throw new IllegalStateException("No default instance registered for " + type.getName());
        }
        return result;
    }

    public Object dynamicMethod(int method) {
        throw new UnsupportedOperationException();
    }
}
